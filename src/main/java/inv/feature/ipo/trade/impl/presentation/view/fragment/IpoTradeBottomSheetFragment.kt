/*
 * Shows an order confirmation bottom sheet for an IPO or SPO and places the order. The dialog
 * arguments seed the view model's state on first creation, a state collector fills the logo, text
 * rows and confirm button, and the button passes the same arguments to createOrder. A second
 * collector watches the order result: while loading it covers the sheet and blocks cancelling, and
 * when done it moves forward to the result screen with either a success or an error message. The
 * result handler reads the loaded state, so a result must not arrive before the state exists.
 */
package inv.feature.ipo.trade.impl.presentation.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import inv.feature.ipo.coreui.domain.model.IpoProductType
import app.result2.LoadResult
import coil.load
import ui.avatar2.LetterAvatarDrawable
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

import inv.convey.screen.dialogData
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import app.clicks2.ViewBindingDelegate
import inv.feature.ipo.trade.impl.data.util.IpoTradeException
import inv.feature.ipo.trade.impl.databinding.IpoTradeBottomSheetFragmentBinding
import inv.feature.ipo.trade.impl.di.IpoTradeFeatureImpl
import inv.feature.ipo.trade.impl.presentation.navigation.IpoTradeDialog
import inv.feature.ipo.trade.impl.presentation.navigation.IpoTradeResultScreen
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOrderViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.melrano.investor.R

internal class IpoTradeBottomSheetFragment : BaseBottomSheetDialogScopeFragment(layoutRes = R.layout.ipo_trade_bottom_sheet_fragment) {

    override val dependencies: List<IpoTradeFeatureImpl> = listOf(IpoTradeFeatureImpl)

    private val binding by ViewBindingDelegate(IpoTradeBottomSheetFragmentBinding::bind)

    /**
     * Arguments the sheet was opened with; they supply the loaded state and the order request, and
     * accountId is used only for the order.
     */
    private val dialog by dialogData<IpoTradeDialog>()

    internal val viewModel: IpoTradeOrderViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading is skipped when the fragment is restored from saved state, so the view model's
        // existing state is used instead of being reloaded.
        if (savedInstanceState == null) {
            viewModel.loadState(dialog.total, dialog.commission, dialog.agreementNumber, dialog.title)
        }

        // Uses the view lifecycle scope so collection stops with the view. filterNotNull skips the
        // empty state until loadState has produced one, and collectLatest drops an unfinished
        // render when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .state
                .filterNotNull()
                .collectLatest { state ->
                    with(binding) {
                        logo.load(state.logoUrl) {
                            // The same letter avatar serves as placeholder and error image
                            val avatar = LetterAvatarDrawable(requireContext(), state.ticker)
                            placeholder(avatar)
                            error(avatar)
                        }

                        with(name) {
                            text = state.name
                        }

                        with(ticker) {
                            text = state.ticker
                        }

                        with(price) {
                            leftText = getString(R.string.ipo_trade_bottom_sheet_price)
                            rightText = state.price
                        }

                        with(commission) {
                            leftText = getString(R.string.ipo_trade_bottom_sheet_commission)
                            rightText = state.commission
                        }

                        with(amount) {
                            leftText = getString(R.string.ipo_trade_bottom_sheet_total_title)
                            rightText = when (state.type) {
                                // This sheet only labels IPO and SPO totals. Any other type throws
                                // and stops the render.
                                IpoProductType.BFO, IpoProductType.UNKNOWN -> throw IllegalStateException("Неизвестный тип инструмента (ProductType)")
                                IpoProductType.IPO -> getString(R.string.ipo_trade_bottom_sheet_total_ipo, state.total)
                                IpoProductType.SPO -> getString(R.string.ipo_trade_bottom_sheet_total_spo, state.total)
                            }
                        }

                        with(date) {
                            leftText = getString(R.string.ipo_trade_bottom_sheet_order_date)
                            rightText = state.offeringEnd
                            // The date row is the last one filled here, and its divider is hidden
                            // but still keeps its space.
                            setDividerVisible(View.INVISIBLE)
                        }

                        // The listener is set again on each state. It sends the raw dialog
                        // arguments rather than the formatted strings shown in the rows.
                        button.setOnClickListener { viewModel.createOrder(dialog.total, dialog.commission, dialog.agreementNumber, dialog.accountId) }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .result
                .collect { result ->
                    val state = requireNotNull(viewModel.state.value)

                    // The overlay is added to the window's root view, so it covers the whole
                    // sheet. setCancelable(false) stops the dialog from closing on back or an
                    // outside tap while the order is in progress.
                    if (result.value is LoadResult.Loading) {
                        val rootView = view.rootView as ViewGroup
                        val loadingView = layoutInflater.inflate(R.layout.ipo_trade_loading_view, rootView, false)
                        rootView.addView(loadingView)

                        requireDialog().setCancelable(false)
                    }

                    // A successful result must carry a String message. Any other value type fails
                    // this cast.
                    if (result.isSuccess) {
                        val successMessage = result.value as String

                        findConveyRouterInParents().navigateForward(
                            IpoTradeResultScreen(
                                name = state.name,
                                ticker = state.ticker,
                                logoUrl = state.logoUrl,
                                amount = state.total,
                                agreementNumber = state.agreementNumber,
                                title = state.title,
                                successMessage = successMessage
                            )
                        )
                    }

                    if (result.value is LoadResult.Failure) {
                        // Messages from IpoTradeException are shown as they are, and any other
                        // error is replaced by a generic string. The failure screen gets no
                        // amount, agreement number or title.
                        val failure = (result.value as LoadResult.Failure).throwable

                        val screen = IpoTradeResultScreen(
                            name = state.name,
                            ticker = state.ticker,
                            logoUrl = state.logoUrl,
                            errorMessage = when (failure) {
                                is IpoTradeException -> failure.message
                                else -> getString(R.string.ipo_trade_result_error)
                            }
                        )
                        findConveyRouterInParents().navigateForward(screen)
                    }
                }
        }
    }
}
