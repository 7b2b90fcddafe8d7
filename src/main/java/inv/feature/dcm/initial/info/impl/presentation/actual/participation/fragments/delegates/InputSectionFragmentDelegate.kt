/*
 * Fills the input section of the participation screen from two view-model flows while the view is
 * at least started. Each emission of cellEventsFlow rebuilds three cells (offer price,
 * sum-or-quantity input and coupon rate) and hands them to the section. Separately,
 * bannerStateFlow sets or clears that section's header. The cell callbacks write back into the
 * view model: cursor position, the paired sum and lot-count inputs, the input type in the saved
 * state, and rate input. The section returned by getSection for INPUT must be a HeaderedItemList,
 * or the casts throw ClassCastException.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.cells.Cell
import app.cells.HeaderedItemList
import app.ui.binding7.CreateOrderBinding
import ibo.state.SumOrQuantityCellCursorPosition
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.BannerCell
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.BannerType
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.CouponRateCell
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.OfferPriceCell
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.SumOrQuantityCell
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.IboParticipationFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.IboParticipationSectionType
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputType
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.viewmodels.IboParticipationViewModel
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

internal class InputSectionFragmentDelegate(
    fragment: IboParticipationFragment
) : FragmentDelegate<IboParticipationFragment>(fragment) {

    val viewModel: IboParticipationViewModel by viewModel()

    /**
     * Binds the given root view each time it is called; it is invoked once per cell emission
     * rather than cached.
     */
    private val viewBinder: (View) -> CreateOrderBinding = { CreateOrderBinding.bind(it) }

    override fun onViewCreated(view: View) {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view lifecycle drops below STARTED and relaunched
            // when it returns, so both flows are collected again after every restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends until the flow
                // ends, so a second collect in the same coroutine would never start.
                launch {
                    // The emitted value is destructured by position into order, limit, sum input,
                    // raw coupon rate and cursor state, so reordering its components changes what
                    // each name receives.
                    viewModel.cellEventsFlow.collect { (order, limit, sumAmount, rawCouponRate, reasonState) ->
                        val cells = buildList<Cell> {
                            add(
                                element = OfferPriceCell(
                                    price = order.priceDetails.nominal,
                                    order.priceDetails.inPercent
                                )
                            )
                            add(
                                element = SumOrQuantityCell(
                                    sumMin = order.minPlacementAmount,
                                    amountLot = BigDecimal.valueOf(order.minimalLotAmount.toLong()),
                                    sumLot = order.paymentValue,
                                    balance = limit.balance,
                                    inputValue = sumAmount.value,
                                    inputType = sumAmount.inputType,
                                    cursorPosition = reasonState,
                                    reasonStateListener = { position, reason ->
                                        viewModel.cursorPosition = SumOrQuantityCellCursorPosition(position, reason)
                                    },
                                    sumAmountListener = { value, lotSize ->
                                        if (value.isBlank()) {
                                            // A blank entry clears both the sum and the lot count
                                            // together, so the two fields never disagree.
                                            viewModel.updateSumInput("")
                                            viewModel.updateAmountInput("")
                                        } else {
                                            // A null input type falls into the else branch, where
                                            // the typed value is treated as a lot count.
                                            when (viewModel.inputTypeLiveData.value) {
                                                InputType.SUM_INPUT -> {
                                                    viewModel.updateSumInput(value)
                                                    // The lot count is the sum divided by lot size,
                                                    // truncated to whole lots. For example, "2500" with
                                                    // lotSize 1000 gives 2.5, which is rounded down to
                                                    // "2". Non-numeric text makes BigDecimal throw
                                                    // NumberFormatException, and a zero lotSize makes
                                                    // divide throw ArithmeticException.
                                                    viewModel.updateAmountInput(
                                                        BigDecimal(value)
                                                            .divide(lotSize, 0, RoundingMode.DOWN)
                                                            .toString()
                                                    )
                                                }

                                                else -> {
                                                    // The sum is the lot count multiplied by the lot
                                                    // size, with no rounding. For example, "3" with
                                                    // lotSize 1000 gives "3000".
                                                    viewModel.updateSumInput(
                                                        BigDecimal(value)
                                                            .multiply(lotSize)
                                                            .toString()
                                                    )
                                                    viewModel.updateAmountInput(value)
                                                }
                                            }
                                        }
                                    },
                                    switchInputTypeListener = { inputType ->
                                        if (viewModel.inputTypeLiveData.value != inputType) {
                                            // The input type is written to the saved state only
                                            // when it differs from the current one, so tapping the
                                            // already selected type does nothing.
                                            viewModel.savedStateHandle["sum_amount_input_type"] = inputType
                                        }
                                    }
                                )
                            )
                            add(
                                element = CouponRateCell(
                                    rawCouponRate,
                                    order.couponDetails.rateLowerBound,
                                    order.couponDetails.rateUpperBound,
                                    viewModel::onRateInput
                                )
                            )
                        }
                        val binding = viewBinder(view)
                        // The item update is posted to the recycler view's queue rather than
                        // applied inside the collector, so it runs on a later pass of the UI
                        // thread.
                        binding.recyclerView.post {
                            (fragment.getSection(IboParticipationSectionType.INPUT) as HeaderedItemList).setItems(cells)
                        }
                    }
                }
                launch {
                    viewModel.bannerStateFlow.collect {
                        when (it) {
                            // HIDDEN removes the header banner. Every other banner type shows
                            // its message as the section header.
                            BannerType.HIDDEN -> {
                                val section = fragment.getSection(IboParticipationSectionType.INPUT) as HeaderedItemList
                                section.clearHeader()
                            }
                            else -> {
                                val section = fragment.getSection(IboParticipationSectionType.INPUT) as HeaderedItemList
                                // Each non-hidden BannerType must supply a valid string resource,
                                // because getString resolves messageResId directly.
                                val message = fragment.getString(it.messageResId)
                                section.setHeader(BannerCell(message))
                            }
                        }
                    }
                }
            }
        }
    }
}
