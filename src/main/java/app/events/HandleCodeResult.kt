/*
 * Holds an optional error message and an optional predicate over JSON records.
 */
package app.events

import org.json.JSONObject

data class HandleCodeResult(
    val errorMessage: String? = null,
    val deleteSelector: ((JSONObject) -> Boolean)? = null
)
