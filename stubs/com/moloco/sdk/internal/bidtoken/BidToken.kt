/* Stand-in for the ad SDK's bid token type. */
package com.moloco.sdk.internal.bidtoken

class BidToken
