/* Stand-in for the ad SDK's image button: a button leaf with its description, its icon (when it has one) and click handler. */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import z1.Painter

fun ImageButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: c1.g_2?,
    enabled: Boolean,
    contentDescription: String,
    color: Long,
    background: Long,
    pressedBackground: Long,
    size: Any?,
    padding: Long,
    composer: r0.j_2,
    changed: Int,
    defaults: Int
) = composer.add("button", if (painter.resId == 0) contentDescription
    else "$contentDescription (${composer.context.resources.getResourceEntryName(painter.resId)})", onClick)
