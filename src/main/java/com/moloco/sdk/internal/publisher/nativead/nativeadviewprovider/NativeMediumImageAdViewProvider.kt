/*
 * Builds the medium-image native ad as a Compose view. It first resolves the image (images key 1),
 * clickable image, headline and CTA assets from the ad's assets; if any of these is missing it
 * returns null and builds nothing. Icon and rating are optional. The resolved values go into
 * NativeMediumImageTemplateData, which is rendered by NativeMediumImageTemplate inside the
 * ComposeView made by createComposeView. The provider keeps no state between calls.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumImageTemplate
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumImageTemplateData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorType
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class NativeMediumImageAdViewProvider() : NativeAdViewProvider {
    override fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAdAssets,
        onAssetClick: (assetId: Int?) -> Unit,
        onVastCompletionStatus: (complete: Boolean) -> Unit,
        privacyEnabled: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (ErrorType, errorCode: Int) -> Unit
    ): View? {
        // Early return if required ad components are missing
        val imageAsset = assets.getImageAsset(onAssetClick) ?: return null
        // Each required lookup ends the call with null when it yields null, so a view is built
        // only when all four required assets are present.
        val clickableImageAsset = assets.toClickableImageAsset(onAssetClick) ?: return null
        val clickableHeadlineTextAsset = assets.toClickableTextAsset(onAssetClick) ?: return null
        val clickableCtaButtonAsset = assets.toClickableAsset(onAssetClick) ?: return null
        // Icon and rating may be null; they are passed into the template data unchanged.
        val clickableIconAsset = assets.toClickableIconAsset(onAssetClick)
        val clickableRatingAsset = assets.toClickableRatingAsset(onAssetClick)
        // The privacy flag and callback are resolved once here, together with the close action, so
        // the compose lambda only captures finished values.
        val selectedPrivacyClick = selectPrivacyClick(privacyEnabled, onPrivacyClick)
        val closeClick = makeCloseAction(onAssetClick)

        // createComposeView wraps the template in MaterialTheme and passes Modifier.fillMaxWidth()
        // as the modifier.
        return createComposeView(context) { modifier ->
            NativeMediumImageTemplate(
                modifier = modifier,
                nativeAdData = NativeMediumImageTemplateData(
                    image = imageAsset,
                    clickableImage = clickableImageAsset,
                    clickableIcon = clickableIconAsset,
                    headline = clickableHeadlineTextAsset,
                    clickableRating = clickableRatingAsset,
                    clickableCtaButton = clickableCtaButtonAsset,
                    onPrivacyClick = selectedPrivacyClick,
                    onCloseClick = closeClick
                )
            )
        }
    }

    /**
     * Left empty because this provider holds no fields or running work that would need releasing.
     */
    override fun destroy() {
    }
}
