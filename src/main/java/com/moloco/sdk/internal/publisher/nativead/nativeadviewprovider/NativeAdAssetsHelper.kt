package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplateAssets
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdAssets

/**
 * Retrieves the image asset with id 1 from the provided assets.
 *
 * @param onAssetIdClick Callback function to handle asset ID clicks
 * @return Image asset or null if not available
 */
internal fun NativeAdAssets.getImageAsset(
    onAssetIdClick: (Int?) -> Unit
) = images[1]?.run {
    // Null when images has no entry under key 1, and the image-only provider then builds no view.
    NativeAdTemplateAssets.Image(
        data = url,
        onClick = this.makeClickAction(onAssetIdClick)
    )
}
