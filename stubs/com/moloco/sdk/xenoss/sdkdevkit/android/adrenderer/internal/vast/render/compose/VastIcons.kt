/* Stand-in for the ad SDK's VAST icons: the mute toggle shows the mute or unmute icon as a button. */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ImageButton
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventService.Interaction.Button
import k0.h_2
import r0.j_2
import z1.Painter

object VastIcons {
    @JvmStatic
    fun toggleIcon(
        size: Long, padding: Long, shape: Any?, background: Long, alignment: c1.a_2, offset: Any?, color: Long,
        muteIcon: Painter, unmuteIcon: Painter, description: Any?, composer: j_2, changed: Int, defaults: Int
    ): (h_2, Boolean, Boolean, (Button, Button.ButtonType) -> Unit, (Boolean) -> Unit, j_2, Int) -> Unit =
        { _, muted, visible, onButtonRendered, onClick, c, _ ->
            if (visible) {
                val type = if (muted) Button.ButtonType.UNMUTE else Button.ButtonType.MUTE
                ImageButton(if (muted) muteIcon else unmuteIcon, { onClick(!muted) }, null, true,
                    type.name.lowercase(), color, 0L, 0L, null, 0L, c, 0, 0)
                onButtonRendered(Button(type), type)
            }
        }
}
