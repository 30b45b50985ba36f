/*
 * Adds click handling to a Modifier only when a handler is given, and otherwise returns it
 * unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

internal fun Modifier.clickableIfNotNull(onClick: (() -> Unit)?) = when (onClick) {
    null -> this
    else -> clickable(onClick = onClick)
}
