/*
 * Looks up a notice for one instrument and publishes its title to the view model. It fetches
 * details from esgPrinciplesRepository, picks the first matching entry in notices.naufors, and
 * logs an analytics event when that entry has a title. It then writes the title, or null, into
 * swSuggestedSearchQuery. Any failure other than cancellation clears that value and logs an error
 * event instead.
 */
package inv.feature.instrument.overview.presentation

import app.analytics11.InstrumentAnalyticsCommonParams
import app.instrument4.InstrumentDetail
import kotlin.coroutines.cancellation.CancellationException

internal class CheckNauforLambda(
    val viewModel: InstrumentDetailOverviewViewModel,
    val instrumentInfo: InstrumentDetail
) {
    suspend operator fun invoke() {
        try {
            val details = viewModel.esgPrinciplesRepository.fetchDetails()
            // Notice for this instrument: same type, country code compared ignoring case
            val notice = details.notices.naufors.firstOrNull {
                instrumentInfo.instrumentType == it.instrumentType &&
                    instrumentInfo.countryIsoCode.equals(it.country, ignoreCase = true)
            }
            val text = notice?.title
            if (text != null) {
                viewModel.sessionRepository.logNauforNoticeShown(
                    InstrumentAnalyticsCommonParams(
                        instrumentInfo.instrumentId,
                        instrumentInfo.instrumentType.type,
                        instrumentInfo.isin
                    )
                )
            }
            // Runs even when nothing matched, so a title from an earlier run is replaced by null.
            viewModel.swSuggestedSearchQuery.value = text
        } catch (ce: CancellationException) {
            // Rethrown so that cancelling the coroutine is not reported as a failed load.
            throw ce
        } catch (e: Throwable) {
            viewModel.swSuggestedSearchQuery.value = null
            viewModel.sessionRepository.logNauforNoticeError(
                InstrumentAnalyticsCommonParams(
                    instrumentInfo.instrumentId,
                    instrumentInfo.instrumentType.type,
                    instrumentInfo.isin
                )
            )
        }
    }

}
