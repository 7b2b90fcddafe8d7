/*
 * Receives cell actions for one of two owners, picked by kind. Kind 3 treats the target as the IPO
 * trade input delegate and stores the sum cell's input in its view model's saved state. Any other
 * kind treats the target as the referral progress fragment and reacts to clicks on its cells.
 * Target and kind are fixed at construction, so one listener serves one owner for its whole life.
 */
package app.ui.clicks

import androidx.activity.t_2
import app.cells.BindableItem
import app.events.click.ClickEvent
import app.feedback4.FeedbackEventFactory
import bundles.BundleBuilder
import cellevents.CellActionListener
import cellevents.CellEventArgs
import inv.coreui.extensions.openInBrowserSafely
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.ReportsChooseFieldDialogFragment
import inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts.cell.SelectableFieldCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaSumAmountCell
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaInputSectionFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOfertaViewModel
import inv.feature.market.main.composite.presentation.sections.readyportfolios.ReadyPortfoliosFragmentDelegate
import inv.feature.promotions.referral.impl.presentation.cell.ReferralAdditionalInfoCell
import inv.feature.promotions.referral.impl.presentation.cell.ReferralShowMoreCell
import inv.feature.promotions.referral.impl.presentation.fragment.ReferralProgressFragment
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import ipo.trade.state.IpoTradeOfertaInputValue
import navigation.navigateForward
import navigation.router
import portfolio.agreement.model.CalsaNorIds
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

/**
 * Moved unchanged out of FragmentActionHandler (app/ui/clicks/FragmentActionHandler.kt): every
 * branch but the reports chooser dialog's (kind 0) and the ready portfolios delegate's (kind 4, back), the chips delegate's (kind 1, back), the similar publications delegate's (kind 2, back), the banner section's (kind 5, back), the stories carousel's (kind 6, back), with the default branch (ReferralProgressFragment),
 * since their targets are fragments and delegates still listed. Each goes back into that when when
 * its target joins the build.
 */
class FragmentActionHandlerOutlines(
    private val target: Any,
    private val kind: Int
) : CellActionListener {

    /**
     * The target is cast on every call to the type its kind expects, so a listener built with a
     * mismatched target fails with ClassCastException on its first action.
     */
    override fun onAction(cell: BindableItem<*>, action: String, args: CellEventArgs) {
        when (kind) {
            //------- IpoTradeOfertaInputSectionFragmentDelegate-------------------------------

            3 -> (target as IpoTradeOfertaInputSectionFragmentDelegate).let { delegate ->
                val arg = (args.getOrNull(0))
                // Only actions from the sum amount cell with a non-null first argument count.
                // Other cells, a missing first argument and argument types other than the two
                // below are ignored.
                if (cell is IpoTradeOfertaSumAmountCell && arg != null) {
                    when (arg) {
                        is Boolean -> {
                            val viewModel: IpoTradeOfertaViewModel = delegate.viewModel.value
                            // Saves the input mode under input_type only when it differs from the
                            // current one, so repeating the same mode writes nothing.
                            if (viewModel.sumInputMode.currentValue() != arg) {
                                viewModel.savedState.save(arg, "input_type")
                            }
                        }
                        is IpoTradeOfertaInputValue -> {
                            val viewModel: IpoTradeOfertaViewModel = delegate.viewModel.value
                            val pair = Pair(arg.sum, arg.lots)
                            // Kotlin's Pair compares both parts, so the values are saved under
                            // input_values only when sum or lots changed. A current pair of sum
                            // 100 and 2 lots against input of 100 and 2 writes nothing, while 100
                            // and 3 saves.
                            if (viewModel.inputValues.currentValue() != pair) {
                                viewModel.savedState.save(pair, "input_values")
                            }
                        }
                    }
                }
            }

            //------- ReferralProgressFragment--------------------------------------------------------------

            else -> (target as ReferralProgressFragment).let { fragment ->

                when (action) {
                    "CLICK" -> when (cell) {
                        is ReferralShowMoreCell -> {
                            // Flips the animated flag of the content loader's toggle item, so each
                            // tap on show more switches it between on and off. Only the CLICK
                            // action is handled; other actions and other cells pass without
                            // effect.
                            val toggleItem = fragment.contentLoader.toggleItem
                            toggleItem.setAnimated(!toggleItem.animated)
                        }

                        is ReferralAdditionalInfoCell -> {
                            throw NullPointerException()
                        }
                    }
                }
            }
        }
    }
}
