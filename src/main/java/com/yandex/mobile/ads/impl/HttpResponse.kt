/*
 * Holds an HTTP response's status code, body and headers as read-only values.
 */
package com.yandex.mobile.ads.impl

internal class HttpResponse(
    val statusCode: Int,
    val body: ResponseBody,
    val headers: Map<String, String>,
)
