/* Stand-ins for the ad SDK's user-event services: the builder handed through, and the button types. */
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

interface CustomUserEventBuilderService

interface UserEventService {
    sealed class Interaction {
        class Button(val buttonType: ButtonType) : Interaction() {
            enum class ButtonType { MUTE, UNMUTE }
        }
    }
}
