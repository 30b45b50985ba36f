/* Stand-ins for the ad SDK's text composables: text leaves recording what they show and their click handler. */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.clickHandler
import androidx.compose.ui.text.font.FontWeight

fun TextAsset(
    modifier: Modifier?,
    text: String,
    color: Long,
    maxLines: Int,
    fontWeight: FontWeight,
    fontSize: Long,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int
) = composer.add("text", text, onClick ?: modifier?.clickHandler())

fun AdText(text: String, maxLines: Int, fontWeight: FontWeight, fontSize: Long, textAlign: Any?) =
    Composer.current().add("text", text, null)
