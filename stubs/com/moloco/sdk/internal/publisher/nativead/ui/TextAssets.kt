/* Stand-ins for the ad SDK's text composables: text leaves recording what they show and their click handler. */
package com.moloco.sdk.internal.publisher.nativead.ui

import c1.clickHandler
import r0.j_2

fun TextAsset(
    modifier: c1.g_2?,
    text: String,
    color: Long,
    maxLines: Int,
    fontWeight: h2.a0_2,
    fontSize: Long,
    onClick: (() -> Unit)?,
    composer: j_2,
    changed: Int,
    defaults: Int
) = composer.add("text", text, onClick ?: modifier?.clickHandler())

fun AdText(text: String, maxLines: Int, fontWeight: h2.a0_2, fontSize: Long, textAlign: Any?) =
    j_2.current().add("text", text, null)
