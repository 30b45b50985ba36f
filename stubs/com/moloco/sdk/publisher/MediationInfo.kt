/* Stand-in for the ad SDK's mediation info type. */
package com.moloco.sdk.publisher

class MediationInfo
