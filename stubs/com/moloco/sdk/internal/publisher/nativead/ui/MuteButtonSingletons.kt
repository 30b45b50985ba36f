/* Stand-in for the ad SDK's shared mute button: a button leaf that asks to mute or unmute. */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.moloco.sdk.NativeVideoIcons
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ImageButton

object MuteButtonSingletons {
    object Lambdas {
        @JvmStatic
        fun getMuteButton(): (BoxScope, Boolean, () -> Unit, Composer, Int) -> Unit = { _, muted, onClick, composer, _ ->
            ImageButton(painterResource(if (muted) NativeVideoIcons.muteIcon else NativeVideoIcons.unmuteIcon, composer, 0),
                onClick, null, true, if (muted) "unmute" else "mute", Color.White, 0L, 0L, null, 0L, composer, 0, 0)
        }
    }
}
