package app.time

import java.security.MessageDigest

class HashUtils private constructor() {
    /** The MD5 of the text, as lowercase hex. */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        private val instance = HashUtils()

        fun getInstance() = instance
    }
}
