package network

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

enum class RequestType { POST_SYNC, POST_EVENTS }

/**
 * One request to the collection server: data (a JSON array of event bodies; [] for the time
 * sync) is POSTed to the base URL, tried retryCount times. The answer's code is 0 when the
 * events were accepted, and server_time is the server's clock (ms since the epoch).
 */
class RequestBuilder(private val type: RequestType, private val baseUrl: String?) {
    class Response(val code: Int, val message: String?, val serverTime: Long)

    var data: String = "[]"
    var retryCount: Int = 1

    fun build(): Response? {
        if (baseUrl.isNullOrEmpty()) return null
        repeat(retryCount.coerceAtLeast(1)) {
            try {
                val connection = URL(baseUrl).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("X-Request-Type", type.name)
                connection.outputStream.use { it.write(data.toByteArray()) }
                val status = connection.responseCode
                val text = (if (status < 400) connection.inputStream else connection.errorStream)?.use { it.reader().readText() } ?: ""
                val json = if (text.startsWith("{")) JSONObject(text) else JSONObject()
                return Response(if (status == 200) json.optInt("code", -1) else status, json.optString("msg", text), json.optLong("server_time"))
            } catch (e: IOException) {
                app.time.Logger.warn("DataTower", "request failed: $e")
            }
        }
        return null
    }
}
