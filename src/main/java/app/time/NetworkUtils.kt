/*
 * Reports whether the device has an active network that can carry traffic. isNetworkConnected
 * checks the network-state permission, fetches the ConnectivityManager and hands it to
 * isActiveNetworkUsable. That method reads the active network's capabilities and passes them to
 * hasUsableTransport. A missing manager, network or capabilities gives false.
 */
package app.time

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

@Suppress("unused")
object NetworkUtils {
    /**
     * 是否联网
     *
     * @param context Context
     * @return true 联网，false 无网
     */
    @SuppressLint("WrongConstant")
    fun isNetworkConnected(context: Context): Boolean {
        // Stays false when the permission is missing or any exception is thrown, so a failed
        // lookup reads as offline.
        var connected = false
        if (DeviceUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            try {
                val connMgr = context.getSystemService("connectivity") as ConnectivityManager
                connected = isActiveNetworkUsable(connMgr)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
        return connected
    }

    fun isActiveNetworkUsable(connectivityManager: ConnectivityManager?): Boolean {
        return connectivityManager?.activeNetwork?.let { n ->
            connectivityManager.getNetworkCapabilities(n)?.let { hasUsableTransport(it) }
        } ?: false
    }

    @SuppressLint("NewApi", "WrongConstant")
    fun hasUsableTransport(c: NetworkCapabilities?): Boolean {
        // Null capabilities give false. Otherwise any one of the listed transports, or the
        // internet capability, is enough to return true.
        return (null != c) && (c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                c.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                c.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                c.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                c.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
    }
}
