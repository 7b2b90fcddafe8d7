/*
 * Reacts to a nullable ErrorLoading value by choosing a screen state from its ordinal. That state
 * covers the empty-detail texts, the retry listener, the progress flags and the three visibility
 * flags on BuyFragment. A null value, or an ordinal with no branch, changes nothing.
 */
package ru.melrano.sberinvestor.market.view.trade

import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.navigation.MarketErrorScreen
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel
import alert.showPopupAlert
import app.trade.ui.FillMarketClickListener
import app.trade.ui.StoplossStatusClickListener
import app.trade.ui.TradeResultClickListener
import unnamed.CommonUtils2
import scopes.ViewModelScopes

/**
 * Observer of loading errors: shows the matching error state and retry actions
 */
@Suppress("NestedBlockDepth")
internal class LoadingErrorsLambda(private val fragment: BuyFragment) : (Any?) -> Unit {

    override fun invoke(errorLoading: Any?) {
        // This is a nullable cast, so null reaches the when as a null ordinal, while a value of
        // another type throws ClassCastException.
        errorLoading as BuyViewModel.ErrorLoading?

        val binding = fragment.binding

        // branches follow the declaration order of ErrorLoading
        when (errorLoading?.ordinal) {
            // Ordinal 5 fills both texts and binds the retry button to StoplossStatusClickListener
            // before the full-screen error state is shown.
            5 -> {
                binding.emptyDetailTitle.setText(fragment.getString(R.string.trade_accounts_not_loaded_title))
                binding.emptyDetailSubtitle.setText(fragment.getString(R.string.retry_update_text))

                BuyFragment.setProgressVisibility(fragment, false, true)
                binding.emptyDetailButton.setOnClickListener(StoplossStatusClickListener(fragment, 0))
                fragment.updateVisibility(true, false, false)
            }
            3 -> {
                // Ordinal 3 binds only the listener and keeps whatever texts the empty-detail
                // views already hold.
                binding.emptyDetailButton.setOnClickListener(FillMarketClickListener(fragment, 0))
                BuyFragment.setProgressVisibility(fragment, false, true)
                fragment.updateVisibility(true, false, false)
            }
            4 -> {
                // Ordinal 4 changes no layout and shows only a popup built from the fragment's
                // errorHandler.
                fragment.showPopupAlert(fragment.errorHandler)
            }
            1 -> {
                binding.emptyDetailTitle.setText(fragment.getString(R.string.some_data_not_loaded))
                binding.emptyDetailSubtitle.setText(fragment.getString(R.string.retry_update_text))

                BuyFragment.setProgressVisibility(fragment, true, false)
                binding.emptyDetailButton.setOnClickListener(StoplossStatusClickListener(fragment, 0))
                fragment.updateVisibility(true, true, true)
            }
            2 -> {
                fragment.updateVisibility(true, true, true)
                // Ordinal 2 navigates forward to MarketErrorScreen through the router found in the
                // fragment's parents.
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(fragment),
                    MarketErrorScreen.INSTANCE
                )
            }
            0 -> {
                BuyFragment.setProgressVisibility(fragment, true, false)
                // Ordinal 0 wires the refresh action on emptyData rather than on
                // emptyDetailButton.
                binding.emptyData.setOnRefreshClickListener(TradeResultClickListener(fragment, 0))
                fragment.updateVisibility(true, true, true)
            }
            6 -> {
                // Ordinal 6 passes false as the first flag to both the progress and visibility
                // calls.
                BuyFragment.setProgressVisibility(fragment, false, false)

                fragment.updateVisibility(false, true, true)
            }
            else -> {
                // Action - none
            }
        }
    }
}
