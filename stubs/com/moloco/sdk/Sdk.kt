/* Stand-ins for the ad SDK's Region and its native-video icon ids. */
package com.moloco.sdk

class Region {
    enum class RegionCode { US }
}

object NativeVideoIcons {
    @JvmField val muteIcon = R.drawable.ic_mute
    @JvmField val unmuteIcon = R.drawable.ic_unmute
}
