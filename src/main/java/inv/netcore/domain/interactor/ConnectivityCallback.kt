/*
 * Turns Android network callbacks into updates of the holder's status flow. Both handlers ignore
 * which network fired, re-read the active network from the holder's ConnectivityManager, derive a
 * status with ConnectionUtils, log it, then publish it.
 */
package inv.netcore.domain.interactor

import android.net.ConnectivityManager
import android.net.Network

/**
 * A [ConnectivityManager.NetworkCallback] which updates [ConnectionInteractor.InternetStatus].
 */
class ConnectivityCallback(private val holder: NetworkConnectionInteractor) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // The status comes from the active network, not the callback's argument; the log's "same"
        // entry records whether they match.
        val activeNetwork: Network? = holder.connectivityManager.activeNetwork
        val internetStatus: ConnectionInteractor.InternetStatus =
            ConnectionUtils.getInternetStatus(holder.connectivityManager, activeNetwork)
        ConnectionUtils.logEvent(
            "CON CALLBACK",
            mapOf(
                "event" to "Available",
                "same" to (network == holder.connectivityManager.activeNetwork).toString(),
                "status" to internetStatus.name,
                "compare" to (
                    internetStatus ==
                        ConnectionInteractor.InternetStatus.AVAILABLE
                    ).toString()
            )
        )
        holder.statusFlow.value = internetStatus
    }

    override fun onLost(network: Network) {
        // This can be null once no network is active, and that null goes straight to
        // getInternetStatus.
        val activeNetwork: Network? = holder.connectivityManager.activeNetwork
        val internetStatus: ConnectionInteractor.InternetStatus =
            ConnectionUtils.getInternetStatus(holder.connectivityManager, activeNetwork)
        ConnectionUtils.logEvent(
            "CON CALLBACK",
            mapOf(
                "event" to "Lost",
                "same" to (network == holder.connectivityManager.activeNetwork).toString(),
                "status" to internetStatus.name,
                "compare" to (
                    internetStatus ==
                        ConnectionInteractor.InternetStatus.UNAVAILABLE
                    ).toString()
            )
        )
        // Losing a network that is not the active one can still publish AVAILABLE.
        holder.statusFlow.value = internetStatus
    }
}
