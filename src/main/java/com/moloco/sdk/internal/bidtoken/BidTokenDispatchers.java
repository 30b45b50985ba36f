package com.moloco.sdk.internal.bidtoken;

import com.moloco.sdk.internal.scheduling.DispatcherProvider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Provides access to the Dispatcher for bid token processing and network communication.
 */
public final class BidTokenDispatchers {

  /**
   * Read once when the class loads, so later changes to DispatcherProvider's instance are not
   * picked up.
   */
  @NotNull public static final CoroutineDispatcher ioDispatcher = DispatcherProvider.getInstance().getIo();

  /** The IO Dispatcher for bid token generation. */
  @NotNull public static CoroutineDispatcher getIoDispatcher() {
    return ioDispatcher;
  }
}
