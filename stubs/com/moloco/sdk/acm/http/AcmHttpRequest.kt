/* Stand-in for the ad SDK's bidding request type. */
package com.moloco.sdk.acm.http

class AcmHttpRequest
