/*
 * Caches one composable lambda that draws a play/pause button centered in a BoxScope. Crossfade
 * animates on the playing flag, and its content shows an ImageButton whose drawable is ic_playing
 * or ic_paused, with onClick passed straight through. The outer lambda tracks scope, playing and
 * onClick in dirty bits 1–3, 4–6 and 7–9; the inner content tracks only its Boolean.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ImageButton

internal object NativeVideoPlaybackControlSingletons {
    // Play/pause control placed in a box scope, kept as a cached composable lambda instance.
    var lambda1: BoxScope.(Boolean, () -> Unit, Composer, Int) -> Unit = composableLambdaInstance(1019496058, false, { scope: BoxScope, playing: Boolean, onClick: () -> Unit, composer: Composer, changed: Int ->
        var changed = changed
        if ((changed and 14) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            changed = changed or (if (composer.changed(playing)) 32 else 16)
        }
        if ((changed and 896) == 0) {
            changed = changed or (if (composer.changed(onClick)) 256 else 128)
        }
        // 1170 also needs bit 10, and 5851 checks bit 12, a fourth group this lambda never fills
        // itself. So skipping depends on the caller's changed carrying 1024 there.
        if ((changed and 5851) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1019496058, changed, -1, "com.moloco.sdk.internal.publisher.nativead.ui.ComposableSingletons\$NativeVideoPlaybackControlUIKt.lambda-1.<anonymous> (NativeVideoPlaybackControlUI.kt:13)")
            }
            // For Crossfade, (changed shr 3) and 14 moves playing from bits 4–6 to 1–3, and 0xc00
            // marks the fourth argument, the content lambda, as 6. defaultFlags 4 lines up with
            // the null third argument.
            Crossfade(
                playing,
                with(scope) { Modifier.align(Alignment.Center) }.padding(4.dp),
                null,
                composableLambda(composer, 1776469658, true, { it: Boolean, innerComposer: Composer, innerChanged: Int ->
                    var innerChanged = innerChanged
                    if ((innerChanged and 14) == 0) {
                        innerChanged = innerChanged or (if (innerComposer.changed(it)) 4 else 2)
                    }
                    if ((innerChanged and 91) == 18 && innerComposer.skipping) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        if (isTraceInProgress()) {
                            traceEventStart(1776469658, innerChanged, -1, "com.moloco.sdk.internal.publisher.nativead.ui.ComposableSingletons\$NativeVideoPlaybackControlUIKt.lambda-1.<anonymous>.<anonymous> (NativeVideoPlaybackControlUI.kt:19)")
                        }
                        // The drawable follows the Boolean that Crossfade passes in, not the outer
                        // playing, so each side of a fade keeps its own icon. (changed shr 3) and
                        // 112 moves onClick from bits 7–9 to 4–6, its second-parameter slot.
                        ImageButton(
                            painterResource(if (it) R.drawable.ic_playing else R.drawable.ic_paused, innerComposer, 0),
                            onClick, null, false, "play/pause", Color.White, 0L, 0L, null, 0L,
                            innerComposer, ((changed shr 3) and 112) or 0x36008, 972
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                }),
                composer, ((changed shr 3) and 14) or 0xc00, 4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }) as BoxScope.(Boolean, () -> Unit, Composer, Int) -> Unit
        private set
}
