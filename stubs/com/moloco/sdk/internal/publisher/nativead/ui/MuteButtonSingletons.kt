/* Stand-in for the ad SDK's shared mute button: a button leaf that asks to mute or unmute. */
package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.NativeVideoIcons
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ImageButton
import k0.h_2
import r0.j_2

object MuteButtonSingletons {
    object Lambdas {
        @JvmStatic
        fun getMuteButton(): (h_2, Boolean, () -> Unit, j_2, Int) -> Unit = { _, muted, onClick, composer, _ ->
            ImageButton(z1.c_2.c(if (muted) NativeVideoIcons.muteIcon else NativeVideoIcons.unmuteIcon, composer, 0),
                onClick, null, true, if (muted) "unmute" else "mute", h1.b2_2.b.g(), 0L, 0L, null, 0L, composer, 0, 0)
        }
    }
}
