/* Stand-ins for the ad SDK's media download result and progress listener types. */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

class MediaDownload {
    class DownloadResult
}
