/*
 * Renders bond details from each successful overview result. When the loaded state is the EMPTY
 * value, it instead records an analytics error and shows the error plug. Results that are not
 * successes change nothing here.
 */
package inv.feature.instrument.overview.presentation

import androidx.core.view.isVisible
import inv.feature.instrument.data.api.domain.InstrumentErrorPlugName
import inv.feature.instrument.data.api.domain.InstrumentErrorReason
import inv.feature.instrument.data.api.domain.InstrumentErrorType
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import app.analytics11.InstrumentAnalyticsErrorData
import app.instrument.ui.InstrumentBondDetailsState

internal class InstrumentBondStateCollector(private val fragment: InstrumentDetailOverviewFragment) :
    FlowCollector<LoadResult<*>> {

    override suspend fun emit(value: LoadResult<*>) {
        if (value.isSuccess) {
            // The cast expects a successful overviewState to carry InstrumentBondDetailsState. Any
            // other payload type throws ClassCastException.
            val state = value.value as InstrumentBondDetailsState
            if (state == InstrumentBondDetailsState.EMPTY) {
                val errorDetails = InstrumentAnalyticsErrorData(
                    fragment.analyticsParams,
                    errorType = InstrumentErrorType.MARKET_DATA,
                    errorReason = InstrumentErrorReason.NULL_DATA,
                    "Обзор",
                    InstrumentErrorPlugName.PART_OF_DATA_NOT_LOADED
                )
                fragment.viewModel.apply {
                    // The same error data is stored in pendingDetails and reported through the
                    // session repository, so the view model keeps the last tracked error.
                    pendingDetails = errorDetails
                    sessionRepository.trackError(errorDetails)
                }
                fragment.binding.errorPlug.root.isVisible = true
            } else {
                // Feature flags are read on every emission, so a flag change applies from the next
                // bond state onward.
                fragment.binding.bondDetails.bind(
                    horizonState = state,
                    userFsspContent = fragment.viewModel.featureFlags.isUserFsspContentEnabled(),
                    showDealMe = fragment.viewModel.featureFlags.isDealMeEnabled(),
                )
            }
        }
    }
}
