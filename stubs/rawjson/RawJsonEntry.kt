/* Stand-in for the ad SDK's raw-JSON entry: an id and its JSON. */
package rawjson

import org.json.JSONObject

data class RawJsonEntry(val id: String, val data: JSONObject)
