/*
 * Reflects the instrument's action state in the buy, qualify, sell and open-account buttons of the
 * fragment's action bar. Each emission from the view model's mainType flow either applies a loaded
 * InstrumentActionState or, when the value is a Failure, hides every button. Both paths finish by
 * calling updateOverviewVisibility.
 */
package inv.feature.instrument.main.presentation

import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import inv.feature.instrument.main.domain.model.InstrumentActionState
import inv.feature.instrument.main.domain.model.SellAvailableState
import inv.feature.instrument.main.presentation.model.BuyAvailableState
import inv.feature.instrument.overview.presentation.model.InstrumentRequirement
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import app.result2.LoadResult
import ru.melrano.investor.R
import logging.Logger

internal class ActionButtonsCollector(private val fragment: InstrumentDetailMainFragment) :
    FlowCollector<LoadResult<Any>> {
    override suspend fun emit(result: LoadResult<Any>) {
        with(fragment) {
            if (result.isSuccess) {
                // A successful result is assumed to carry an InstrumentActionState; any other
                // value type would throw ClassCastException here.
                val state = result.value as InstrumentActionState

                // When qualification is required, only the dialog is shown, and the buttons keep
                // whatever visibility they had before.
                if (state.instrumentRequirement == InstrumentRequirement.QUALIFICATION) {
                    showQualificationDialog(true)
                } else {
                    // Buy buttons
                    binding.actionButtons.buyButton.isVisible =
                        state.buyAvailableState == BuyAvailableState.AVAILABLE
                    // Both after-testing and after-qualification states show the qualify button,
                    // while buy stays hidden because it needs plain AVAILABLE.
                    binding.actionButtons.qualifyButton.isVisible =
                        state.buyAvailableState == BuyAvailableState.AVAILABLE_AFTER_TESTING ||
                                state.buyAvailableState == BuyAvailableState.AVAILABLE_AFTER_QUALIFICATION
                    // Only AVAILABLE_AFTER_TESTING gets the star icon;
                    // AVAILABLE_AFTER_QUALIFICATION sets the icon to null, so an icon from an
                    // earlier emission does not remain.
                    binding.actionButtons.qualifyButton.icon =
                        if (state.buyAvailableState == BuyAvailableState.AVAILABLE_AFTER_TESTING)
                            ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_16_star_alt2)
                        else
                            null

                    // Sell button
                    binding.actionButtons.sellButton.isVisible =
                        SellAvailableState.isAvailable(state.sellAvailableState) || state.promotions.isNotEmpty()
                    // Sell is shown when the sell state is available or at least one promotion
                    // exists, so an unavailable sell state with one promotion still shows the
                    // button.
                    binding.actionButtons.openAccountButton.isVisible =
                        state.openAccountAvailable
                }
                updateOverviewVisibility()
            }
            val failure = result.value
            // This is checked separately from isSuccess, on result.value itself; a Failure's
            // throwable is logged before the buttons are cleared.
            if (failure is LoadResult.Failure) {
                Logger2.root.errorWithThrowable(failure.throwable, "Failed to check action buttons state")
                // Hide all buttons if there's an error
                binding.actionButtons.buyButton.isVisible = false
                binding.actionButtons.qualifyButton.isVisible = false
                binding.actionButtons.sellButton.isVisible = false
                binding.actionButtons.openAccountButton.isVisible = false
                updateOverviewVisibility()
            }
        }
    }
}
