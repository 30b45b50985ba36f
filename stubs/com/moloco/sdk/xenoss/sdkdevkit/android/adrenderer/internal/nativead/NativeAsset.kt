/* Stand-in for the ad SDK's native-ad assets: each has an id and, when clickable, a link. */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

sealed class NativeAsset(val id: Int, val link: String?) {
    class Image(id: Int, link: String?, val url: String) : NativeAsset(id, link)
    class Title(id: Int, link: String?, val text: String) : NativeAsset(id, link)
    class Data(id: Int, link: String?, val value: String) : NativeAsset(id, link)
    class Video(id: Int, link: String?, val vastData: String) : NativeAsset(id, link)
}
