package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import c1.g_2
import com.moloco.sdk.internal.buttonBackgroundColor
import h1.b2_2
import h1.e3_2
import h1.z2_2
import h2.a0_2
import k0.f0_2
import k0.q0_2
import o2.r_2

private val ctaSmallShape = m0.g_2.c(o2.h_2.h(3))
private val ctaSmallPadding = r_2.d(10)
private val ctaMediumShape = z2_2.a()
private val ctaMediumPadding = r_2.d(12)
private val ctaContentPadding = f0_2.c(o2.h_2.h(10))

/**
 * Shared CTA button with single-line text, a background from buttonBackgroundColor and fixed
 * content padding.
 */
@Composable
private fun ctaButton(
    modifier: g_2 = g_2.U7,
    shape: e3_2,
    textColor: Long,
    text: String,
    onClick: () -> Unit
) = p0.d_2.a(
    onClick = onClick,
    modifier = modifier,
    shape = shape,
    colors = p0.b_2.a.i(buttonBackgroundColor(), b2_2.b.g()),
    contentPadding = ctaContentPadding
) {
    // fontSize receives the textColor argument, so each caller's padding constant becomes the font
    // size.
    AdText(
        text = text,
        maxLines = 1,
        fontWeight = a0_2.c.g(),
        fontSize = textColor,
        textAlign = null
    )
}

@Composable
internal fun ctaMedium(
    modifier: g_2 = g_2.U7,
    text: String,
    onClick: () -> Unit
) {
    // Medium and small differ only in the size modifier, the shape and the value passed as
    // textColor.
    ctaButton(
        modifier = q0_2.l(q0_2.k(modifier), o2.h_2.h(33)),
        shape = ctaMediumShape,
        textColor = ctaMediumPadding,
        text = text,
        onClick = onClick
    )
}

@Composable
internal fun ctaSmall(
    modifier: g_2 = g_2.U7,
    text: String,
    onClick: () -> Unit
) {
    ctaButton(
        modifier = q0_2.p(modifier, o2.h_2.h(94), o2.h_2.h(30)),
        shape = ctaSmallShape,
        textColor = ctaSmallPadding,
        text = text,
        onClick = onClick
    )
}
