/*
 * Builds the small native ad view from an ad's assets for the renderer's NativeAdViewProvider
 * interface. createNativeAdView first turns the assets into template items using the converters
 * that take onAssetClick. If a required item is missing, it returns no view. Otherwise it renders
 * NativeSmallAdTemplate inside the view that createComposeView returns.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeSmallAdTemplate
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeSmallAdTemplateData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorType
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class NativeSmallAdViewProvider : NativeAdViewProvider {

    override fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAdAssets,
        onAssetClick: (Int?) -> Unit,
        onVastCompletionStatus: (Boolean) -> Unit,
        showPrivacy: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (ErrorType, Int) -> Unit
    ): View? {

        // Image, title and CTA are required, and checked in that order. If any of them is absent,
        // no view is built and null is returned, so callers must handle a null view.
        val image = assets.toClickableImageAsset(onAssetClick)
        if (image == null) return null

        val text = assets.toClickableTextAsset(onAssetClick)
        if (text == null) return null

        val cta = assets.toClickableAsset(onAssetClick)
        if (cta == null) return null

        // Icon and rating are optional and go to the template even when null. The privacy action
        // is null unless showPrivacy is set.
        val icon = assets.toClickableIconAsset(onAssetClick)
        val rating = assets.toClickableRatingAsset(onAssetClick)
        val privacy = selectPrivacyClick(showPrivacy, onPrivacyClick)
        val close = makeCloseAction(onAssetClick)

        // The modifier supplied by createComposeView is handed to the template unchanged.
        return createComposeView(context) { modifier ->
            NativeSmallAdTemplate(
                modifier = modifier,
                NativeSmallAdTemplateData(
                    image = image,
                    icon = icon,
                    text = text,
                    rating = rating,
                    cta = cta,
                    privacy = privacy,
                    close = close
                )
            )
        }
    }

    /**
     * The class keeps no fields, so there is nothing to release here.
     */
    override fun destroy() {}
}
