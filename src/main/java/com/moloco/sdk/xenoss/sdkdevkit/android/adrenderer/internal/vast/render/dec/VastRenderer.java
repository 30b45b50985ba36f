package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import cl.h_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer;

import org.jetbrains.annotations.NotNull;

public interface VastRenderer extends VastRenderEvents, AdRenderer {
    /**
     * Current render state, wrapped in h_2.
     */
    @NotNull
    h_2<RenderState> getRenderState();

    void replay();
}
