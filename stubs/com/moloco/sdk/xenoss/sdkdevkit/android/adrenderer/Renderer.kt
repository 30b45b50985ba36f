/* Stand-ins for the ad SDK's renderer contracts: the native-ad view provider and the ad renderer. */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

interface NativeAdViewProvider {
    fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAdAssets,
        onAssetClick: (Int?) -> Unit,
        onVastCompletionStatus: (Boolean) -> Unit,
        privacyEnabled: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (ErrorType, Int) -> Unit
    ): View?

    fun destroy()
}

interface AdRenderer
