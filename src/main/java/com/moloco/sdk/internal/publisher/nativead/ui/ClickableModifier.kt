package com.moloco.sdk.internal.publisher.nativead.ui

import c1.g_2

/**
 * A null onClick returns the receiver unchanged, so nothing becomes clickable.
 */
internal fun g_2.clickableIfNotNull(onClick: (() -> Unit)?) = when (onClick) {
    null -> this
    else -> h0.h_2.e(this, onClick = onClick)
}
