/*
 * Exposes trade notifications as a toggle. The state is read from the loaded sendTradePush flag,
 * and setEnabled passes the flag to fetch and drops its result.
 */
package inv.feature.notification.feed.impl.data

import datasource.RemoteDataSource
import app.toggle2.ToggleGate

internal class TradeNotificationsRepositoryImpl(
    private val gqlService: RemoteDataSource
) : ToggleGate {

    override suspend fun isEnabled(): Boolean = gqlService.load().sendTradePush

    override suspend fun setEnabled(
        enable: Boolean
    ) {
        gqlService.fetch(
            enable
        )
    }
}
