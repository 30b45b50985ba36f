/* Stand-in for the ad SDK's parsed native-ad assets, keyed by asset id. */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset

class NativeAdAssets(
    val images: Map<Int, NativeAsset.Image> = emptyMap(),
    val titles: Map<Int, NativeAsset.Title> = emptyMap(),
    val data: Map<Int, NativeAsset.Data> = emptyMap(),
    val videos: Map<Int, NativeAsset.Video> = emptyMap()
)
