/*
 * Classifies the current connection as wifi, ethernet, mobile, unknown or none from
 * ConnectivityManager's capabilities, and names each type. A single instance, bound to the first
 * Application passed in, can attach listeners to the default network. Capability changes reach a
 * listener already mapped through type(), and losing the network reaches it as onDisconnected.
 */
package app.time

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * The network type, and a listener told when it changes or goes away.
 */
class NetworkTypeUtils private constructor(private val application: Application) {
    enum class NetworkType { NETWORK_WIFI, NETWORK_ETHERNET, NETWORK_MOBILE, NETWORK_UNKNOWN, NETWORK_NO }

    interface OnNetworkStatusChangedListener {
        fun onNetworkChanged(networkType: NetworkType?)
        fun onDisconnected()
    }

    fun registerListener(listener: OnNetworkStatusChangedListener) {
        // Each call registers its own callback, so a listener added twice is told twice.
        connectivity(application).registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
                listener.onNetworkChanged(type(capabilities))

            override fun onLost(network: Network) = listener.onDisconnected()
        })
    }

    companion object {
        @Volatile
        private var instance: NetworkTypeUtils? = null

        /**
         * Only the first call's application is kept; once the instance exists, later arguments are
         * ignored.
         */
        @Synchronized
        fun getInstance(application: Application) = instance ?: NetworkTypeUtils(application).also { instance = it }

        private fun connectivity(context: Context) =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        /**
         * Null when there is no active network, which type() maps to NETWORK_NO.
         */
        fun connectionInfo(application: Application): NetworkCapabilities? =
            connectivity(application).let { cm -> cm.activeNetwork?.let { cm.getNetworkCapabilities(it) } }

        /**
         * The checks run in order, so a network that reports both wifi and cellular transports
         * counts as NETWORK_WIFI.
         */
        fun type(capabilities: NetworkCapabilities?): NetworkType = when {
            capabilities == null -> NetworkType.NETWORK_NO
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.NETWORK_MOBILE
            else -> NetworkType.NETWORK_UNKNOWN
        }

        fun networkType(capabilities: NetworkCapabilities?): String = getName(type(capabilities))

        /**
         * Null and NETWORK_UNKNOWN both fall to "UNKNOWN".
         */
        fun getName(networkType: NetworkType?): String = when (networkType) {
            NetworkType.NETWORK_WIFI -> "WIFI"
            NetworkType.NETWORK_ETHERNET -> "ETHERNET"
            NetworkType.NETWORK_MOBILE -> "MOBILE"
            NetworkType.NETWORK_NO -> "NONE"
            else -> "UNKNOWN"
        }
    }
}
