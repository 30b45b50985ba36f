/* Stand-ins for the ad SDK's result and error types and its button colour. */
package com.moloco.sdk.internal

sealed class SdkResult<S, F> {
    data class Success<S, F>(val value: S) : SdkResult<S, F>()
    data class Failure<S, F>(val value: F) : SdkResult<S, F>()
}

class SdkError

/** The CTA button's background colour. */
fun buttonBackgroundColor(): Long = 0xFF1A73E8
