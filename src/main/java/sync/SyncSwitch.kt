package sync

/** Whether stored events are uploaded as soon as the server time is known. */
object SyncSwitch {
    @Volatile
    var enabled = true

    fun isEnabled() = enabled
}
