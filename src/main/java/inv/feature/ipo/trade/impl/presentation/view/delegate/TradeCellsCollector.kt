/*
 * Rebuilds the whole TRADE section from each successful UI state and replaces the section's items
 * with the result. The cells are added in a fixed order: an optional insufficient-balance warning,
 * the trade card, the edit card, result rows chosen by the trade state, an optional
 * total-above-balance warning, an optional banner, and the button. The edit card's callbacks write
 * the typed text into the view model's saved state and the focus flag into isInputFocused. These
 * are the values that the delegate's click handling reads back.
 */
package inv.feature.ipo.trade.impl.presentation.view.delegate

import android.text.SpannableStringBuilder
import android.text.SpannedString
import formatting.IpoFormatter
import inv.util.format.Money
import app.cells.BindableItem
import app.cells.HeaderedItemList
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeSectionType
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeBannerCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeButtonCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeEditTradeCardCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeResultFieldCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeResultFieldShimmerCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeTotalFieldCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeTradeCardCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeWarningCell
import inv.feature.ipo.trade.impl.presentation.view.cell.LeftTextLength
import inv.feature.ipo.trade.impl.presentation.view.cell.ResultFieldStyle
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import ru.melrano.investor.R
import ipo.trade.state.IpoTradeState
import ipo.trade.state.IpoTradeUiState
import ipo.trade.state.MinAmountState
import text.SpanUtils
import ui.common.ThemeAttrs
import unnamed.CommonUtils2
import androidx.activity.AppUtils

/**
 * Слушатель состояния экрана, формирующий ячейки секции заявки.
 */
internal class TradeCellsCollector(
    private val delegate: IpoTradeFragmentDelegate
) : FlowCollector<LoadResult<IpoTradeUiState>> {

    override suspend fun emit(value: LoadResult<IpoTradeUiState>) {
        // Loading and failure emissions return early, so the cells from the last successful state
        // stay on screen.
        if (!value.isSuccess) return
        val state = value.value as IpoTradeUiState

        val fragment = delegate.fragment

        val tradeSectionList: HeaderedItemList =
            fragment
                .getSection(IpoTradeSectionType.TRADE) as HeaderedItemList

        val newItems: List<BindableItem<*>> = buildList {
            // This warning appears first, before the trade card, with the balance inserted into
            // the description text.
            if (state.insufficientBalance) {
                add(
                    element = IpoTradeWarningCell(
                        fragment.getString(R.string.ipo_trade_insufficient_balance_description, state.balance),
                    ),
                )
            }

            IpoTradeTradeCardCell(
                state.tradeCardTitle,
            )
                .let { add(it) }

            val minAmountText = SpannableStringBuilder()
            // Unknown yields the empty-input error, which the delegate sets when the button is
            // pressed with an empty field. Hidden yields the insufficient-balance text. Default
            // inserts the minimum amount into a format string. DefaultSpanned appends the amount
            // after the subtitle in the brand colour.
            when (val minAmountState = state.minAmountState) {
                MinAmountState.Unknown ->
                    minAmountText.append(fragment.getString(R.string.ipo_trade_empty_input_error))

                MinAmountState.Hidden ->
                    minAmountText.append(fragment.getString(R.string.ipo_trade_insufficient_balance))

                is MinAmountState.Default ->
                    minAmountText.append(
                        fragment.getString(
                            R.string.ipo_trade_edit_card_subtitle_with_params,
                            minAmountState.minAmount,
                        ),
                    )

                is MinAmountState.DefaultSpanned -> {
                    minAmountText.append(fragment.getString(R.string.ipo_trade_edit_card_subtitle))
                    // The coloured amount is appended to the same builder, after the plain
                    // subtitle, and the builder is frozen into a SpannedString below.
                    SpanUtils.appendColored(
                        minAmountText,
                        minAmountState.minAmount,
                        ThemeAttrs.resolveColor(
                            R.attr.ds_colorBrand,
                            fragment.requireContext(),
                        ),
                    )
                }
            }

            // A null input is shown as an empty string. The available balance comes from the view
            // model at build time, so it is refreshed on every emission. Each text change is saved
            // under the key ipo_trade_input, and each focus change updates isInputFocused.
            val editTrade = IpoTradeEditTradeCardCell(
                SpannedString(minAmountText),
                state.showError,
                state.currency,
                input = delegate.viewModel.input.value ?: "",
                CommonUtils2.formatNumber(
                    delegate.viewModel.availableBalance(),
                    2,
                ),
                { text: String ->
                    delegate.viewModel.savedStateStore["ipo_trade_input"] = text
                },
                { isFocused: Boolean ->
                    delegate.viewModel.isInputFocused.value = isFocused
                },
            )
            add(
                element = editTrade,
            )

            // Loading shows two shimmer rows, a small one then a large one. Partial shows the
            // commission as an error value and the total in RUB. Calculated shows both amounts in
            // RUB and draws the total in red when showWarning is set. Idle adds no result rows.
            when (val tradeState = state.tradeState) {
                IpoTradeState.Loading -> {
                    add(
                        element = IpoTradeResultFieldShimmerCell(
                            LeftTextLength.SMALL,
                            true,
                        ),
                    )
                    add(
                        element = IpoTradeResultFieldShimmerCell(
                            LeftTextLength.LARGE,
                            true,
                        ),
                    )
                }

                is IpoTradeState.Partial -> {
                    add(
                        IpoTradeResultFieldCell(
                            fragment.getString(R.string.ipo_trade_result_field_commission),
                            fragment.getString(R.string.ipo_trade_commission_error_value),
                            fragment.getString(R.string.ipo_trade_commission_tooltip),
                        ),
                    )
                    add(
                        IpoTradeTotalFieldCell(
                            fragment.getString(R.string.ipo_trade_result_field_total),
                            IpoFormatter.formatMoney(Money(tradeState.total, "RUB")),
                            ResultFieldStyle.DEFAULT,
                        ),
                    )
                }

                is IpoTradeState.Calculated -> {
                    add(
                        IpoTradeResultFieldCell(
                            fragment.getString(R.string.ipo_trade_result_field_commission),
                            IpoFormatter.formatMoney(Money(tradeState.commission, "RUB")),
                            fragment.getString(R.string.ipo_trade_commission_tooltip),
                        ),
                    )
                    add(
                        IpoTradeTotalFieldCell(
                            fragment.getString(R.string.ipo_trade_result_field_total),
                            IpoFormatter.formatMoney(Money(tradeState.total, "RUB")),
                            if (state.showWarning) ResultFieldStyle.RED else ResultFieldStyle.DEFAULT,
                        ),
                    )
                }

                IpoTradeState.Idle -> Unit
            }

            // This warning depends only on showWarning, not on the trade state, so it can appear
            // even without result rows.
            if (state.showWarning) {
                IpoTradeWarningCell(
                    fragment.getString(R.string.ipo_trade_total_more_than_balance),
                ).also { add(it) }
            }

            if (state.showBanner) {
                // A null bannerTitle falls back to the default banner string.
                val text = state.bannerTitle ?: fragment.getString(R.string.ipo_trade_banner_title)

                IpoTradeBannerCell(
                    text = text,
                )
                    .also { add(it) }
            }

            // The button is added last on every path, and its enabled look follows isActive.
            IpoTradeButtonCell(
                isActive = state.isActive,
            )
                .also { add(it) }
        }

        // Each emission rebuilds the whole section and replaces its items.
        tradeSectionList.replaceItems(
            newItems,
        )
    }
}
