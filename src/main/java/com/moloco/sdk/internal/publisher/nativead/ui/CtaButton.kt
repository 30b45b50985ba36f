/*
 * Draws the ad's call to action as a Material button in two sizes. One private builder sets the
 * colors, the padding and a single line of medium-weight text. ctaMedium gives a full-width bar
 * and ctaSmall gives a fixed compact button. Both extend the caller's modifier before applying
 * their own size.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.moloco.sdk.internal.buttonBackgroundColor

private val ctaSmallShape = RoundedCornerShape(3.dp)
private val ctaSmallFontSize = 10.sp
private val ctaMediumShape = RectangleShape
private val ctaMediumFontSize = 12.sp
/**
 * Both sizes use the same 10 dp inner padding on every side.
 */
private val ctaContentPadding = PaddingValues(10.dp)

@Composable
private fun ctaButton(
    modifier: Modifier = Modifier,
    shape: Shape,
    fontSize: Long,
    text: String,
    onClick: () -> Unit
) = Button(
    onClick = onClick,
    modifier = modifier,
    shape = shape,
    colors = ButtonDefaults.buttonColors(buttonBackgroundColor(), Color.White),
    contentPadding = ctaContentPadding
) {
    // maxLines of 1 keeps long labels on one line. textAlign is null, so no alignment is passed to
    // AdText.
    AdText(
        text = text,
        maxLines = 1,
        fontWeight = FontWeight.Medium,
        fontSize = fontSize,
        textAlign = null
    )
}

@Composable
internal fun ctaMedium(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // Medium and small differ only in the size modifier, the shape and the font size.
    ctaButton(
        modifier = modifier.fillMaxWidth().height(33.dp),
        shape = ctaMediumShape,
        fontSize = ctaMediumFontSize,
        text = text,
        onClick = onClick
    )
}

@Composable
internal fun ctaSmall(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, and the fixed size of 94 by 30 dp is chained after
    // anything it sets.
    ctaButton(
        modifier = modifier.size(94.dp, 30.dp),
        shape = ctaSmallShape,
        fontSize = ctaSmallFontSize,
        text = text,
        onClick = onClick
    )
}
