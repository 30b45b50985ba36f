/* Stand-in for the ad SDK's auction response type. */
package com.moloco.sdk.internal.ortb.model

class OrtbResponse
