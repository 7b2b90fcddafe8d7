/*
 * Rebuilds the INPUT section of the participation list each time the view model emits a successful
 * input cell state. That section holds a sum/amount input cell, a banner shown only when money is
 * short, and a coupon rate cell. Each emission is built inside a post on the recycler view and
 * then diffed into the section. Cell callbacks send user input back to the view model through its
 * change methods and saved state keys. Failed results are ignored, so the section keeps its
 * previous cells.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.delegates

import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.extensions.openUrl
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells.BannerCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells.PricePercentCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells.SumAmountCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.IboParticipationFragment
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.IboParticipationSectionType
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.InputErrorType
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.InputType
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.viewmodels.IboParticipationViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import locale.AppLocale
import app.money2.format
import ru.melrano.investor.R
import org.koin.androidx.viewmodel.resolveViewModel

internal class InputSectionFragmentDelegate(
  fragment: IboParticipationFragment
) : FragmentDelegate<IboParticipationFragment>(fragment) {

  // Resolved from the fragment's view model store within the delegate's scope.
  val viewModel: IboParticipationViewModel by lazy(LazyThreadSafetyMode.NONE) {
    // LazyThreadSafetyMode.NONE does no locking, so the first read must come from a single thread.
    // That first read is in the collector launched in onViewCreated.
    resolveViewModel(
      IboParticipationViewModel::class,
      fragment.viewModelStore,
      null, fragment.defaultViewModelCreationExtras,
      null,
      scope,
      null
    )
  }

  override fun onViewCreated(view: View) {
    // Collection is bound to the view lifecycle scope, so it ends when that scope is cancelled.
    fragment.viewLifecycleScope.launch {
      viewModel.inputCellStates.collect { result ->
        result.onSuccess { state ->
          fragment.binding.recyclerView.post {
            // The cast throws ClassCastException if the INPUT section is not a HeaderedItemList.
            val section = (fragment.getSection(IboParticipationSectionType.INPUT) as HeaderedItemList)
            val newCells = buildList {
              val model = state.model
              val accountInfo = state.accountInfo
              val inputState = state.sumAmountCellInputState

              // The hint shows the minimum placement sum in sum mode and the minimal lot count in
              // amount mode.
              val description = when (inputState.inputType) {
                InputType.SUM_INPUT -> fragment.getString(R.string.legacy_ibo_participation_sum_hint, model.minPlacementAmount.format())
                InputType.AMOUNT_INPUT -> fragment.getString(R.string.legacy_ibo_participation_amount_hint, model.minimalLotAmount.toString())
              }

              val inputLimits = when (inputState.inputType) {
                // Sum mode allows values from the minimum placement sum up to the full balance.
                InputType.SUM_INPUT -> model.minPlacementAmount.value to accountInfo.balance.value
                // The maximum lot count rounds down: a balance of 10500 with a payment value of
                // 1000 gives 10. A zero payment value makes divide throw ArithmeticException.
                InputType.AMOUNT_INPUT -> BigDecimal.valueOf(model.minimalLotAmount.toLong()) to accountInfo.balance.value.divide(model.paymentValue.value, 0, RoundingMode.DOWN)
              }

              // The Triple holds, in order, the enter-all hint, the below-minimum error and the
              // not-enough-money error. The cell receives them in the order second, third, first.
              val inputErrorMessages = when (inputState.inputType) {
                InputType.SUM_INPUT -> Triple(
                  fragment.getString(R.string.legacy_ibo_participation_description_enter_all_sum, accountInfo.balance.format()),
                  fragment.getString(R.string.legacy_ibo_participation_description_sum_error_less_min_amount, model.minPlacementAmount.format()),
                  fragment.getString(R.string.legacy_ibo_participation_description_sum_error_not_enough_money)
                )

                InputType.AMOUNT_INPUT -> Triple(
                  fragment.getString(R.string.legacy_ibo_participation_description_enter_all_amount, accountInfo.balance.value.divide(model.paymentValue.value, 0, RoundingMode.DOWN)),
                  fragment.getString(R.string.legacy_ibo_participation_description_amount_error_less_min_amount, model.minimalLotAmount.toString()),
                  fragment.getString(R.string.legacy_ibo_participation_description_amount_error_not_enough_money, accountInfo.balance.value.divide(model.paymentValue.value, 0, RoundingMode.DOWN))
                )
              }

              // The limits, messages, max label, suffix and fraction digits all follow the current
              // input type: 2 digits for sum and 0 for lots.
              add(
                SumAmountCell(
                  model.paymentValue,
                  inputLimits.first,
                  inputLimits.second,
                  accountInfo.balance,
                  inputState.value,
                  inputState.inputType,
                  description,
                  inputErrorMessages.second,
                  inputErrorMessages.third,
                  inputErrorMessages.first,
                  when (inputState.inputType) {
                    // The max label is the formatted balance in sum mode and the rounded-down lot
                    // count in amount mode.
                    InputType.SUM_INPUT -> accountInfo.balance.format()
                    InputType.AMOUNT_INPUT -> accountInfo.balance.value.divide(model.paymentValue.value, 0, RoundingMode.DOWN).toString()
                  },
                  when (inputState.inputType) {
                    // A currency with no symbol for the app locale falls back to an empty suffix.
                    InputType.SUM_INPUT -> model.paymentValue.currency.getSymbol(AppLocale.locale) ?: ""
                    InputType.AMOUNT_INPUT -> fragment.getString(R.string.legacy_ibo_participation_amount_suffix)
                  },
                  if (inputState.inputType == InputType.SUM_INPUT) 2 else 0,
                  { sum, amount ->
                    if (sum.isBlank()) {
                      // Blank input clears both fields together, so they never disagree.
                      viewModel.onSumInputChanged("")
                      viewModel.onAmountInputChanged("")
                    } else if (viewModel.sumAmountInputType.value == InputType.SUM_INPUT) {
                      // In sum mode the lot count is derived by rounding down: sum "2500" with
                      // amount 1000 gives "2". Text that is not a number makes toBigDecimal throw
                      // NumberFormatException.
                      viewModel.onSumInputChanged(sum)
                      viewModel.onAmountInputChanged(
                        sum.toBigDecimal().divide(amount, 0, RoundingMode.DOWN).toString()
                      )
                    } else {
                      // In amount mode the first argument holds the lot count and the sum is count
                      // times amount: "3" with 1000 gives "3000".
                      viewModel.onSumInputChanged(sum.toBigDecimal().multiply(amount).toString())
                      viewModel.onAmountInputChanged(sum)
                    }
                  },
                  {
                    // The input type is written to saved state only when it actually changes.
                    if (viewModel.sumAmountInputType.value != it) {
                      viewModel.savedStateHandle["sum_amount_input_type"] = it
                    }
                  }
                )
              )

              // The banner appears only for the NOT_ENOUGH_MONEY error and quotes the minimum
              // placement sum.
              if (inputState.error == InputErrorType.NOT_ENOUGH_MONEY) add(
                BannerCell(
                  title = fragment.getString(R.string.legacy_ibo_participation_banner_title),
                  description = fragment.getString(R.string.legacy_ibo_participation_banner_description, model.minPlacementAmount.format()),
                  fragment.getString(R.string.legacy_ibo_participation_banner_button_title),
                  {
                    // The button opens the agreement URL built by the view model.
                    fragment.openUrl(viewModel.buildAgreementUrl())
                  }
                )
              )

              add(
                PricePercentCell(
                  model.priceDetails.inPercent,
                  state.rateInput,
                  model.couponDetails.rateLowerBound,
                  model.couponDetails.rateUpperBound,
                  { rate, hasError ->
                    with(viewModel) {
                      // The rate and order details are written only when the rate changed. The
                      // order details read couponRateInput.value after the write; a null or
                      // unparsable rate becomes BigDecimal.ZERO, and null order details store
                      // null.
                      if (couponRateInput.value != rate) {
                        savedStateHandle["coupon_rate_input"] = rate
                        savedStateHandle["order_details"] = orderDetails.value?.withCouponRate(
                          rate = couponRateInput.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                        )
                      }
                      // The error flag is written separately and only when it changed, independent
                      // of the rate.
                      if (couponRateHasError.value != hasError) {
                        savedStateHandle["coupon_rate_input_has_error"] = hasError
                      }
                    }
                  }
                )
              )
            }
            // The section is replaced by diffing against the freshly built cells, so each emission
            // rebuilds all of them.
            section.replaceWithDiff(newCells, true)
          }
        }
      }
    }
  }
}
