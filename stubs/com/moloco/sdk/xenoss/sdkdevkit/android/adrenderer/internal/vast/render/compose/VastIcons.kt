/* Stand-in for the ad SDK's VAST icons: the mute toggle shows the mute or unmute icon as a button. */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.painter.Painter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ImageButton
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventService.Interaction.Button

object VastIcons {
    @JvmStatic
    fun toggleIcon(
        size: Long, padding: Long, shape: Any?, background: Long, alignment: Alignment, offset: Any?, color: Long,
        muteIcon: Painter, unmuteIcon: Painter, description: Any?, composer: Composer, changed: Int, defaults: Int
    ): (BoxScope, Boolean, Boolean, (Button, Button.ButtonType) -> Unit, (Boolean) -> Unit, Composer, Int) -> Unit =
        { _, muted, visible, onButtonRendered, onClick, c, _ ->
            if (visible) {
                val type = if (muted) Button.ButtonType.UNMUTE else Button.ButtonType.MUTE
                ImageButton(if (muted) muteIcon else unmuteIcon, { onClick(!muted) }, null, true,
                    type.name.lowercase(), color, 0L, 0L, null, 0L, c, 0, 0)
                onButtonRendered(Button(type), type)
            }
        }
}
