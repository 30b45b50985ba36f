package core

/**
 * Sessions follow the app's foreground once tracking has started.
 */
class SessionManager private constructor() {
    @Volatile
    var isTracking = false
        private set

    fun start() {
        isTracking = true
    }

    companion object {
        private val instance = SessionManager()

        fun getInstance() = instance
    }
}
