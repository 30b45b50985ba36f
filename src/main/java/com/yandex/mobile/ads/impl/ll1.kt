package com.yandex.mobile.ads.impl

/**
 * Holds a response's status code, body and headers as passed in; nothing is checked here.
 */
internal class ll1(
    val statusCode: Int,
    val body: pl1,
    val headers: Map<String, String>,
)
