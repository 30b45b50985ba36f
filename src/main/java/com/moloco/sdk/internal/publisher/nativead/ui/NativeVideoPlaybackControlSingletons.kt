package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ImageButton
import h1.b2_2
import k0.f0_2
import k0.h_2
import r0.j_2
import r0.l_2

/**
 * lambda1 has a private setter, so code outside this object can read it but never replace it.
 */
internal object NativeVideoPlaybackControlSingletons {
    // Play/pause control placed in a box scope, kept as a cached composable lambda instance.
    var lambda1: h_2.(Boolean, () -> Unit, j_2, Int) -> Unit = y0.c_2.c(1019496058, false, { scope: h_2, playing: Boolean, onClick: () -> Unit, composer: j_2, changed: Int ->
        var changed = changed
        // Bits 1–3 carry the scope, 4–6 playing and 7–9 onClick. A group the caller left at 0 is
        // filled here with 4 or 2, depending on the composer check.
        if ((changed and 14) == 0) {
            changed = changed or (if (composer.h(scope)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            changed = changed or (if (composer.i(playing)) 32 else 16)
        }
        if ((changed and 896) == 0) {
            changed = changed or (if (composer.h(onClick)) 256 else 128)
        }
        // Mask 5851 keeps bit 0 and two bits of each of four groups. The body is skipped only when
        // each group reads 2 or 6 and bit 0 is clear.
        if ((changed and 5851) == 1170 && composer.a()) {
            composer.e()
        } else {
            if (l_2.O()) {
                l_2.Z(1019496058, changed, -1, "com.moloco.sdk.internal.publisher.nativead.ui.ComposableSingletons\$NativeVideoPlaybackControlUIKt.lambda-1.<anonymous> (NativeVideoPlaybackControlUI.kt:13)")
            }
            // The shift moves playing from bits 4–6 to 1–3. 0xc00 marks the content lambda as 6,
            // and the trailing 4 sets the default bit for the null in third position.
            f0.g_2.b(
                playing,
                f0_2.f(scope.b(c1.g_2.U7, c1.a_2.a.a()), o2.h_2.h(4)),
                null,
                y0.c_2.b(composer, 1776469658, true, { it: Boolean, innerComposer: j_2, innerChanged: Int ->
                    var innerChanged = innerChanged
                    if ((innerChanged and 14) == 0) {
                        innerChanged = innerChanged or (if (innerComposer.i(it)) 4 else 2)
                    }
                    if ((innerChanged and 91) == 18 && innerComposer.a()) {
                        innerComposer.e()
                    } else {
                        // ImageButton reads onClick's bits from the outer changed (7–9 shifted to
                        // 4–6), because innerChanged only describes the Boolean. The trailing 972
                        // flags the placeholder positions 2, 3 and 6–9.
                        if (l_2.O()) {
                            l_2.Z(1776469658, innerChanged, -1, "com.moloco.sdk.internal.publisher.nativead.ui.ComposableSingletons\$NativeVideoPlaybackControlUIKt.lambda-1.<anonymous>.<anonymous> (NativeVideoPlaybackControlUI.kt:19)")
                        }
                        ImageButton(
                            z1.c_2.c(if (it) R.drawable.ic_playing else R.drawable.ic_paused, innerComposer, 0),
                            onClick, null, false, "play/pause", b2_2.b.g(), 0L, 0L, null, 0L,
                            innerComposer, ((changed shr 3) and 112) or 0x36008, 972
                        )
                        if (l_2.O()) {
                            l_2.Y()
                        }
                    }
                }),
                composer, ((changed shr 3) and 14) or 0xc00, 4
            )
            if (l_2.O()) {
                l_2.Y()
            }
        }
    }) as h_2.(Boolean, () -> Unit, j_2, Int) -> Unit
        private set
}
