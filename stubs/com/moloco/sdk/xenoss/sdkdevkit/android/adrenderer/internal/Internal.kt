/* Stand-ins for the ad SDK's visibility tracker and external-link handler, handed through only. */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class ViewVisibilityTracker

interface ExternalLinkHandler
