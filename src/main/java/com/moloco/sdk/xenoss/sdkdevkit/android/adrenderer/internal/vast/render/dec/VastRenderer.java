/*
 * Combines VAST render events with the ad renderer contract, and adds an observable render state
 * and a replay action.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import kotlinx.coroutines.flow.StateFlow;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer;

import org.jetbrains.annotations.NotNull;

public interface VastRenderer extends VastRenderEvents, AdRenderer {
    /**
     * Current render state, wrapped in a StateFlow.
     */
    @NotNull
    StateFlow<RenderState> getRenderState();

    void replay();
}
