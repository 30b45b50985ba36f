/* Stand-in for the ad SDK's download progress listener type. */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

interface ProgressListener
