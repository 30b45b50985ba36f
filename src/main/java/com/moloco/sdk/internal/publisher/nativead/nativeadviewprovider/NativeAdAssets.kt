/*
 * Turns entries of NativeAdAssets into the items of the small ad template, each paired with an
 * optional click action that reports an asset id through the given callback. Each converter reads
 * one fixed key from images, titles or data, and returns null when that entry is absent. Most
 * converters build their action with makeClickAction, which gives no action when the asset has no
 * link.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeSmallAdTemplateData
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset

internal fun NativeAdAssets.toClickableImageAsset(onAssetIdClick: (Int?) -> Unit): NativeSmallAdTemplateData.Image? {
    val image = images[4] ?: return null
    val clickAction = image.makeClickAction(onAssetIdClick)
    return NativeSmallAdTemplateData.Image(image.url, clickAction)
}

internal fun NativeAdAssets.toClickableMediaAsset(onAssetIdClick: (Int?) -> Unit): NativeSmallAdTemplateData.Image? {
    val media = images[6] ?: return null
    val clickAction = media.makeClickAction(onAssetIdClick)
    return NativeSmallAdTemplateData.Image(media.url, clickAction)
}

internal fun NativeAdAssets.toClickableIconAsset(onAssetIdClick: (Int?) -> Unit): NativeSmallAdTemplateData.Image? {
    val icon = data[5] ?: return null
    val clickAction = icon.makeClickAction(onAssetIdClick)
    return NativeSmallAdTemplateData.Image(icon.value, clickAction)
}

internal fun NativeAdAssets.toClickableTextAsset(onAssetIdClick: (Int?) -> Unit): NativeSmallAdTemplateData.Title? {
    val text = titles[0] ?: return null
    val clickAction = text.makeClickAction(onAssetIdClick)
    return NativeSmallAdTemplateData.Title(text.text, clickAction)
}

internal fun NativeAdAssets.toClickableAsset(onAssetIdClick: (Int?) -> Unit): NativeSmallAdTemplateData.Cta? {
    val cta = data[8] ?: return null
    // Unlike the other converters, the CTA always gets a click action, even when its asset has no
    // link.
    val clickAction = { onAssetIdClick(cta.id) }
    return NativeSmallAdTemplateData.Cta(cta.value, clickAction)
}

internal fun NativeAdAssets.toClickableRatingAsset(onAssetIdClick: (Int?) -> Unit): NativeSmallAdTemplateData.Rating? {
    val rating = data[7] ?: return null
    // A value that does not parse as a float, such as "n/a", gives 0 stars. "4.5" gives 4.5 out of
    // the fixed maximum of 5.
    val stars = rating.value.toFloatOrNull() ?: 0f
    val clickAction = rating.makeClickAction(onAssetIdClick)
    return NativeSmallAdTemplateData.Rating(stars, 5, clickAction)
}

internal fun NativeAsset.makeClickAction(onAssetIdClick: (Int?) -> Unit): (() -> Unit)? {
    return if (link == null) { null } else { { onAssetIdClick(id) } }
}

internal fun makeCloseAction(onAssetIdClick: (Int?) -> Unit): (() -> Unit)? {
    // Close always gets an action, and that action reports null instead of an asset id.
    return { onAssetIdClick(null) }
}

internal fun selectPrivacyClick(showPrivacy: Boolean, onPrivacyClick: () -> Unit): (() -> Unit)? {
    return if (!showPrivacy) { null } else { onPrivacyClick }
}
