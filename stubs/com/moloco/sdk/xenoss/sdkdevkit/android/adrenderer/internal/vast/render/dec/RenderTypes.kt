/* Stand-ins for the ad SDK's VAST render events and render state types. */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

interface VastRenderEvents

class RenderState
