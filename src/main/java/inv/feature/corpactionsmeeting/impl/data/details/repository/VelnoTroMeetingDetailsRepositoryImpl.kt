/*
 * Supplies meeting details for a meeting key, from the network or the local cache, and records the
 * selected account. loadItems passes loadDataCommon three lambdas: one for the remote fetch, one
 * for the cache read and one for the cache write. Both read paths attach the selected account key
 * currently in the cache, which saveItem sets.
 */
package inv.feature.corpactionsmeeting.impl.data.details.repository

import app.meltenor.cache.MelteNorCache
import app.velnotro.mapping.MeetingDetailsMapper
import app.coroutines.DispatcherProvider
import app.repo.ItemsSource
import meltenor.meeting.model.MelteNorMeetingDetails
import meltenor.meeting.model.MeetingAccountEntity
import inv.feature.velnotro.api.data.utils.loadDataCommon
import inv.feature.corpactionsmeeting.impl.data.common.exception.MeetingFetchDetailsException
import inv.feature.corpactionsmeeting.impl.data.details.models.request.MeetingDetailsRequest
import inv.feature.corpactionsmeeting.impl.data.details.models.request.MeetingDetailsRq
import inv.network.apollo.ApolloParam
import kotlinx.coroutines.withContext
import meeting.api.MeetingApi

internal class VelnoTroMeetingDetailsRepositoryImpl(private val apiService: MeetingApi,
    private val detailsMapper: MeetingDetailsMapper, private val localCache: MelteNorCache,
    private val dispatcherProvider: DispatcherProvider
) : ItemsSource {

    override suspend fun loadItems(key: Int, forceRefresh: Boolean):
            MelteNorMeetingDetails = loadDataCommon(forceRefresh = forceRefresh, loadRemote = {
        withContext(dispatcherProvider.getIoDispatcher()) {
            val meetingDetailsRq = MeetingDetailsRequest(
                MeetingDetailsRq(rqUid = ApolloParam.rqUid(), ApolloParam.rsTm(), key))
            val meetingDetailsRs = apiService.getMeetingDetails(meetingDetailsRq)

            val data = meetingDetailsRs.data
            // Success needs a body together with status code 0. Code 0 with null data still
            // throws, and the message then starts with "0 ".
            if (data != null && meetingDetailsRs.statusCode == 0) {
                val meetingDetails = detailsMapper.convert(data)
                MelteNorMeetingDetails.withSelectedAccount(
                    meetingDetails, localCache.getSelectedAccountKey())
            } else {
                throw MeetingFetchDetailsException(
                    "${meetingDetailsRs.statusCode} ${meetingDetailsRs.statusDesc}")
            }
        }
    }, loadLocal = {
        val meetingDetails = localCache.getMeetingDetails()
        meetingDetails?.let {
            // A cache miss yields null. A hit gets the selected account key as it is now, not as
            // it was when the details were saved.
            MelteNorMeetingDetails.withSelectedAccount(meetingDetails,
                localCache.getSelectedAccountKey())
        }
    }, saveLocal = { item ->
        localCache.setMeetingDetails(item)
    })

    override fun saveItem(item: MeetingAccountEntity) {
        // The cached details are not changed here; they pick up this key on their next read.
        localCache.setSelectedAccountKey(item)
    }
}
