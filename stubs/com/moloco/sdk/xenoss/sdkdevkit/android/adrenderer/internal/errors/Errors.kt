/* Stand-ins for the ad SDK's render error types. */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

interface ErrorType

enum class NativeAdErrorType : ErrorType { NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR }
