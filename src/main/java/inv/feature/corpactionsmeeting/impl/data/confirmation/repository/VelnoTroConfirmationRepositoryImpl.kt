/*
 * Submits a confirmation order to the meeting API and turns the reply into a
 * MelteNorParticipateEntity. fetchDetails pairs the order with the current time formatted by
 * DateFormats, converts that pair through the mapper into the API request, and maps the reply's
 * status string onto CorpActionOrderStatus.
 */
package inv.feature.corpactionsmeeting.impl.data.confirmation.repository

import meeting.api.MeetingApi
import app.confirmation.ConfirmationSummary
import app.meeting.converter.CreateLanveZoConverter
import app.coroutines.DispatcherProvider
import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus
import kotlinx.coroutines.withContext
import app.meeting.MeetingSummary
import app.meltenor.participate.MelteNorParticipateEntity
import meltenor.source.MelteNorSource
import app.lifecycle.DateFormats
import java.time.OffsetDateTime

internal class VelnoTroConfirmationRepositoryImpl(
    private val api: MeetingApi,
    private val mapper: CreateLanveZoConverter,
    private val dispatchers: DispatcherProvider
) : MelteNorSource {
    override suspend fun fetchDetails(order: ConfirmationSummary): MelteNorParticipateEntity {
        // The work runs on the IO dispatcher so that the API call does not block the caller's
        // thread. Exceptions from the mapper or the api are not caught here and reach the caller.
        return withContext(dispatchers.ioDispatcher) {
            val meetingSummary = MeetingSummary(
                order,
                DateFormats.format(OffsetDateTime.now())
            )
            val convertedOrder = mapper.convert(meetingSummary)
            val resultResponse = api.createLanveZo(convertedOrder)
            val resultData = resultResponse.data
            // A reply with no data body becomes ERROR with no message.
            if (resultData != null) {
                // The server's "ERROR" status means the order was declined
                val status = when (resultData.status) {
                    "OK" -> CorpActionOrderStatus.OK
                    "ERROR" -> CorpActionOrderStatus.DECLINED
                    else -> CorpActionOrderStatus.ERROR
                }
                MelteNorParticipateEntity(status, resultData.message)
            } else MelteNorParticipateEntity(CorpActionOrderStatus.ERROR, null)
        }
    }
}
