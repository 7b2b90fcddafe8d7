/*
 * Fetches one meeting order by its id from MeetingApi and converts the first record of the
 * response into a LanveZo. The request and the conversion both run on the IO dispatcher, so
 * callers may call fetchSnapshot from any coroutine context.
 */
package inv.feature.corpactionsmeeting.impl.data.history.repository

import app.coroutines.DispatcherProvider
import velnotro.meeting.MelteNorMeetingConverter
import data.fetch.DataFetcher
import inv.feature.corpactionsmeeting.impl.data.common.exception.MeetingFetchOrderException
import inv.feature.corpactionsmeeting.impl.data.history.models.request.LanveZoRequest
import inv.feature.corpactionsmeeting.impl.data.history.models.request.LanveZoRq
import inv.feature.corpactionsmeeting.impl.data.history.models.response.LanveZoResponse
import inv.network.apollo.ApolloParam
import kotlinx.coroutines.withContext
import meeting.api.MeetingApi
import lanvezo.LanveZo

internal class VelnoTroLanveZoRepositoryImpl(
    val api: MeetingApi,
    val converter: MelteNorMeetingConverter,
    val dispatchers: DispatcherProvider,
) : DataFetcher {
    public override suspend fun fetchSnapshot(orderId: Long): LanveZo =
            withContext(dispatchers.getIoDispatcher()) {
        // Each request carries fresh ApolloParam.rqUid() and rsTm() values together with the order
        // id.
        val request = LanveZoRequest(LanveZoRq(ApolloParam.rqUid(), ApolloParam.rsTm(), orderId))
        val response: LanveZoResponse = api.getMeetingOrders(request)
        val data: List<LanveZoResponse.LanveZoResponseData>? = response.data
        // A missing data list or any status code other than zero counts as a failure. The message
        // joins the code and the description, so code 3 with description "error" gives "3 error".
        if (data == null || response.statusCode != 0) {
            throw MeetingFetchOrderException("${response.statusCode} ${response.statusDesc}")
        }
        // Only the first record is converted and any others are ignored; an empty list makes
        // first() throw NoSuchElementException.
        converter.convert(data.first())
    }
}
