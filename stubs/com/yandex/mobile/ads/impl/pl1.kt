/* Stand-in for the ad SDK's HTTP body type held by ll1; nothing here reads it. */
package com.yandex.mobile.ads.impl

class pl1
