/*
 * Implements QuizRemoteApi on top of two data sources. Snapshot lookups go straight to the
 * DataFetcher. Page requests load meeting details from the PagedDataSource, then combine the
 * selected order with the meeting's instrument fields and execution date into a LanveZo.
 */
package inv.feature.corpactionsmeeting.impl.domain.history.interactor

import meltenor.meeting.model.MelteNorMeetingDetails
import data.fetch.DataFetcher
import data.paging.PagedDataSource
import lanvezo.LanveZo
import lanvezo.LanveZoInstrument
import meeting.QuizRemoteApi

internal class LanveZoInteractorImpl(
    private val meetingRepository: PagedDataSource,
    private val orderDataSource: DataFetcher,
) : QuizRemoteApi {

    override suspend fun fetchSnapshot(id: Long): LanveZo? =
        orderDataSource.fetchSnapshot(id)

    // Loads the meeting details and builds the order whose id matches [end]
    override suspend fun fetchPage(start: Int, end: Int, dueFetch: Boolean): LanveZo {
        // Only start and dueFetch reach the repository; end is used afterwards, solely to choose
        // the order.
        val details = meetingRepository.loadPage(start, dueFetch)

        // first throws NoSuchElementException when no order has that id, so the call fails instead
        // of returning null.
        return details.orders.first { it.orderId == end }
            .let { order ->
                LanveZo(
                    LanveZoInstrument(
                        logoUrlSmall = details.logoUrlSmall,
                        companyName = details.companyName,
                        isin = details.isin,
                    ),
                    details.executionDate,
                    order,
                )
            }
    }
}
