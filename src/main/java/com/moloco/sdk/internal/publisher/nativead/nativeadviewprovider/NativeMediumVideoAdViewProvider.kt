/*
 * Builds the medium-video native ad. It resolves the required clickable image, headline, CTA and
 * the video stored under videos key 3, returning null if any is missing. It then creates a VastAd
 * from the video's VAST data, collects its state on a MainScope to forward errors and completion
 * status, starts loading, and returns a ComposeView that renders NativeMediumVideoTemplate with
 * the VastAd as its media component. The vastAd and scope fields are shared with destroy: each new
 * view first tears down the previous ad and scope, so one provider keeps at most one live ad.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideoTemplate
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideoTemplateData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdErrorType
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.createVastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The external link handler is handed to every VastAd this provider creates.
 */
internal class NativeMediumVideoAdViewProvider(
    private val externalLinkHandler: ExternalLinkHandler
) : NativeAdViewProvider {

    /**
     * Set together in createNativeAdView and cleared together in destroy; both are null before the
     * first view and after destroy.
     */
    private var vastAd: VastAd? = null
    private var scope: CoroutineScope? = null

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
        // These checks run before destroy(), so a call that returns null here leaves any earlier
        // ad and its scope untouched.
        val clickableImageAsset = assets.toClickableImageAsset(onAssetClick) ?: return null
        val clickableHeadlineTextAsset = assets.toClickableTextAsset(onAssetClick) ?: return null
        val clickableCtaButtonAsset = assets.toClickableAsset(onAssetClick) ?: return null
        val videoAsset = assets.videos[3] ?: return null

        // Releases the previous ad and cancels its collector before replacing them, so reusing the
        // provider does not leave an old ad running.
        destroy()
        // The scope is stored so destroy can cancel the state collector launched below.
        val adScope = MainScope()
        scope = adScope
        // Created as skippable and not rewarded, with all close, init and progress delays at zero;
        // the two trailing positional flags are passed as false.
        val createdVastAd = createVastAd(
            vastData = videoAsset.vastData,
            externalLinkHandler = externalLinkHandler,
            context = context,
            customUserEventBuilderService = customUserEventBuilderService,
            isSkippable = true,
            isRewarded = false,
            showCloseDelayInSec = 0,
            initDelayInMillis = 0,
            showProgressInSec = 0,
            false,
            false
        )
        vastAd = createdVastAd

        // Every emission of adState is handled while adScope is active; states other than Error,
        // Incomplete and Completed are ignored, and cancelling the scope stops all forwarding.
        createdVastAd
            .adState
            .onEach { vastAdState ->
                when (vastAdState) {
                    is VastAdState.Error -> {
                        // Each Error emission reports this error type with the fixed code 3.
                        onError.invoke(
                            NativeAdErrorType.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR,
                            3
                        )
                    }

                    // Incomplete and Completed both report through the same callback, false and
                    // true respectively, once per emission.
                    VastAdState.Incomplete -> {
                        onVastCompletionStatus.invoke(false)
                    }

                    VastAdState.Completed -> {
                        onVastCompletionStatus.invoke(true)
                    }

                    else -> {}
                }
            }.launchIn(adScope)

        // Loading starts only after the collector has been launched in adScope.
        createdVastAd.load()

        // Icon and rating are resolved inside the composable lambda, so they are computed again on
        // each recomposition, unlike the assets resolved above.
        return createComposeView(context) { modifier ->
            val clickableIconAsset = assets.toClickableIconAsset(onAssetClick)
            val clickableRatingAsset = assets.toClickableRatingAsset(onAssetClick)

            NativeMediumVideoTemplate(
                modifier = modifier,
                nativeAdData = NativeMediumVideoTemplateData(
                    mediaAsset = NativeMediumVideoTemplateData.MediaAsset(
                        mediaComponent = createdVastAd,
                        onClick = videoAsset.makeClickAction(onAssetClick),
                    ),
                    image = clickableImageAsset,
                    clickableIcon = clickableIconAsset,
                    headline = clickableHeadlineTextAsset,
                    clickableRating = clickableRatingAsset,
                    clickableCtaButton = clickableCtaButtonAsset,
                    onPrivacyClick = selectPrivacyClick(privacyEnabled, onPrivacyClick),
                    onCloseClick = makeCloseAction(onAssetClick)
                ),
                viewVisibilityTracker = viewVisibilityTracker
            )
        }
    }

    /**
     * Safe calls and nulling make repeated calls harmless; it also runs at the start of each
     * createNativeAdView.
     */
    override fun destroy() {
        vastAd?.destroy()
        vastAd = null

        scope?.cancel()
        scope = null
    }
}
