/*
 * Binds general instrument details for each successful status result and decides whether the error
 * plug is shown. When market data is available for stock or bond families, it also starts
 * observing the about-company section for the view lifecycle. A failure payload records a GRAPHQL
 * / SERVICE_CRASH analytics error and shows the plug. Flags and market-data availability are read
 * afresh on each emission.
 */
package inv.feature.instrument.overview.presentation

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.data.api.domain.InstrumentErrorPlugName
import inv.feature.instrument.data.api.domain.InstrumentErrorReason
import inv.feature.instrument.data.api.domain.InstrumentErrorType
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import app.analytics11.InstrumentAnalyticsErrorData
import app.instrument.ui.InstrumentDetailsState

internal class InstrumentDetailsStateCollector(
    private val fragment: InstrumentDetailOverviewFragment
) : FlowCollector<LoadResult<*>> {

    override suspend fun emit(value: LoadResult<*>) {
        handleState(value)
    }

    private suspend fun handleState(value: LoadResult<*>) {
        if (value.isSuccess) {
            // The cast expects a successful statusState to carry InstrumentDetailsState. Any other
            // payload throws ClassCastException.
            val state = value.value as InstrumentDetailsState
            fragment.binding.instrumentDetails.bind(
                detailsState = state,
                markwon = fragment.markwon.value,
                marketDataFsuiAvailable = fragment.viewModel.marketDataSource.isAvailable(),
                moexGrowNewsEnabled = fragment.viewModel.featureFlags.isMoexGrowNewsEnabled(),
                lkcmFeaturesEnabled = fragment.viewModel.featureFlags.isLkcmFeaturesEnabled(),
            )
            // The plug is shown only for fund-family instruments without a company profile. A
            // stock with no profile, or a fund with one, gets false, which also hides a plug left
            // visible by an earlier emission.
            fragment.binding.errorPlug.root.isVisible = with(state) {
                if (companyProfile == null && instrumentTypeFamily == InstrumentTypeFamily.FUNDS) {
                    true
                } else {
                    false
                }
            }
            if (fragment.viewModel.marketDataSource.isAvailable()) {
                val bondOrStock = state.instrumentTypeFamily == InstrumentTypeFamily.STOCKS ||
                    state.instrumentTypeFamily == InstrumentTypeFamily.BONDS
                if (bondOrStock) {
                    // repeatOnLifecycle suspends the collector until the view lifecycle is
                    // destroyed. It restarts observeAboutCompanyShown each time the view reaches
                    // STARTED and cancels it when the view drops below STARTED.
                    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { fragment.observeAboutCompanyShown() }
                }
            }
        }
        if (value.value is LoadResult.Failure<*>) {
            val errorDetails = InstrumentAnalyticsErrorData(
                params = fragment.analyticsParams,
                errorType = InstrumentErrorType.GRAPHQL,
                errorReason = InstrumentErrorReason.SERVICE_CRASH,
                errorLocation = "Обзор",
                errorPlug = InstrumentErrorPlugName.PART_OF_DATA_NOT_LOADED
            )
            // The error is kept as pendingDetails and tracked through the session repository
            // before the plug is made visible.
            fragment.viewModel.apply {
                pendingDetails = errorDetails
                sessionRepository.trackError(errorDetails)
            }
            fragment.binding.errorPlug.root.isVisible = true
        }
    }
}
