/*
 * Sends the stored report-creation summary to the depository reports API on the IO dispatcher and
 * returns an OK or ERROR status entity. getItems reads the summary from the shared ReportStorage.
 * loadContent converts the given payload into a request, calls createReport and, on success,
 * replaces the stored summary with one merged from the old summary and the response data. A
 * successful call therefore needs store.creationSummary to be set.
 */
package inv.feature.corpactionsreports.impl.data.confirmation.repository

import app.meltenor.participate.MelteNorParticipateEntity
import app.coroutines.DispatcherProvider
import app.reports2.ReportStorage
import content.source.ContentSource
import velnotro.reports.request.CreateReportRequestConverter
import velnotro.reports.request.CreateReportResponseConverter
import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus
import kotlinx.coroutines.withContext
import report.ReportCreationSummary
import reports.api.DepositoryReportsApi

internal class ReportConfirmationRepositoryImpl(
    private val store: ReportStorage,
    private val dispatchers: DispatcherProvider,
    private val api: DepositoryReportsApi,
    private val requestConverter: CreateReportRequestConverter,
    private val responseConverter: CreateReportResponseConverter
) : ContentSource {

    override fun getItems(): ReportCreationSummary? = store.creationSummary

    override suspend fun loadContent(payload: ReportCreationSummary): MelteNorParticipateEntity =
        withContext(dispatchers.getIoDispatcher()) {
            val request = requestConverter.convert(payload)
            val createResponse = api.createReport(request)
            val data = createResponse.data
            // Success needs both statusCode 0 and non-null data. Any other outcome returns ERROR
            // and leaves the store unchanged.
            if (createResponse.statusCode == 0 && data != null) {
                // The merge starts from the stored summary, not from the payload. If the store was
                // cleared during the call, requireNotNull throws IllegalArgumentException.
                val old = requireNotNull(store.creationSummary)
                val newSum = responseConverter.convert(old to data)
                store.creationSummary = newSum
                MelteNorParticipateEntity(CorpActionOrderStatus.OK, null)
            } else {
                MelteNorParticipateEntity(CorpActionOrderStatus.ERROR, null)
            }
        }
}
