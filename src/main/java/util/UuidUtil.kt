/*
 * Hands out random version-4 UUIDs in the 36-character hyphenated string form.
 */
package util

import java.util.UUID

object UuidUtil {
    fun generateUUID() = UUID.randomUUID().toString()
}
