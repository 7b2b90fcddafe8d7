/*
 * Collects internet status updates for the feed fragment and calls its connection-error handler
 * only on UNAVAILABLE; every other status is ignored.
 */
package inv.feature.feed.main.impl.presentation

import inv.netcore.domain.interactor.ConnectionInteractor.InternetStatus

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStatusCollector(
    private val fragment: FeedTypeFragment
) : FlowCollector<InternetStatus> {

    override suspend fun emit(value: InternetStatus) {
        if (value == InternetStatus.UNAVAILABLE) {
            fragment.showConnectionError()
        }
    }

}
