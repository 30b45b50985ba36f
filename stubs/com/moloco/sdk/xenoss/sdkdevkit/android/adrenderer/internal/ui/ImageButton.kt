/* Stand-in for the ad SDK's image button: a button leaf with its description, its icon (when it has one) and click handler. */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

fun ImageButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    contentDescription: String,
    color: Long,
    background: Long,
    pressedBackground: Long,
    size: Any?,
    padding: Long,
    composer: Composer,
    changed: Int,
    defaults: Int
) = composer.add("button", if (painter.resId == 0) contentDescription
    else "$contentDescription (${composer.context.resources.getResourceEntryName(painter.resId)})", onClick)
