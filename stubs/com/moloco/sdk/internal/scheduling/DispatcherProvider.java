/* Stand-in for the ad SDK's dispatcher provider: IO work goes to the coroutines IO dispatcher. */
package com.moloco.sdk.internal.scheduling;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider {
    private static final DispatcherProvider instance = new DispatcherProvider();

    public static DispatcherProvider getInstance() {
        return instance;
    }

    public CoroutineDispatcher getIo() {
        return Dispatchers.getIO();
    }
}
