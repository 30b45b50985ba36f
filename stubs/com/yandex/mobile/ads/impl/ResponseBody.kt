/* Stand-in for the ad SDK's HTTP body type held by HttpResponse; nothing here reads it. */
package com.yandex.mobile.ads.impl

class ResponseBody
