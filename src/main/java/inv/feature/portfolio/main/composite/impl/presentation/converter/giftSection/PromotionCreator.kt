/*
 * Turns a promotion and its gift instruments into the view object for the portfolio gift section.
 * The period string chooses the price-change fields: "today" uses the daily diffs, and any other
 * value uses the overall ones. Totals are summed across all instruments, while the currency is
 * taken from the first one. Each gift is mapped to a GiftVO with amount, cost and income texts,
 * plus matching spoken descriptions.
 */
package inv.feature.portfolio.main.composite.impl.presentation.converter.giftSection

import android.content.Context
import decimals.DecimalUtils
import app.display.DesignInstrumentId
import app.display.DisplayText
import formatting.formatterFor
import formatting.spokenText
import gifttexts.getGiftAmountTexts
import gifttexts.instrumentCostText
import inv.feature.promotions.api.domain.model.GiftInstrument
import java.math.BigDecimal
import app.promotions.model.PromotionWithGift
import app.promotion.GiftVO
import app.promotion.PromotionVO
import ru.melrano.investor.R
import app.format4.TalkbackDescriber
import unnamed.formatNumber

class PromotionCreator(
    private val context: Context,
    private val talkbackDescriber: TalkbackDescriber
) {
    fun convert(promotion: PromotionWithGift, period: String): PromotionVO {
        // Current value of the gifts is the sum of price × count. It is null when the list is null
        // or empty, or when no instrument has both a price and a count.
        val totalValue = promotion.giftInstrument
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                sumNonNull(this) { instrument ->
                    instrument.currentPrice?.let { price -> instrument.count?.let { count -> price * count } }
                }
            }
        val warning = promotion.warningText != null
        // The subtitle prefers the warning text. Otherwise it shows the end date formatted as a
        // deadline, for example "5 March 2025" inside the deadline string. If neither exists, it
        // is empty.
        val subtitle = promotion.warningText
            ?: promotion.endDate?.let {
                context.getString(
                    R.string.portfolio_promotion_deadline,
                    it.format(formatterFor(pattern = "d MMMM yyyy"))
                )
            }
            .orEmpty()

        val currencyType = promotion.giftInstrument?.firstOrNull()?.currencyType
        val portfolioIncomeText = promotion.giftInstrument
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                // No income text is built unless both the first instrument's currency and the
                // current total exist.
                if (currencyType == null || totalValue == null) return@run null
                val totalInitialValue = sumNonNull(this) { instrument ->
                    instrument.initialPrice?.let { price -> instrument.count?.let { count -> price * count } }
                }
                val diffPriceValue = sumNonNull(this) { instrument ->
                    if (period == "today") instrument.diffPriceValueToday else instrument.diffPriceValue
                }
                // The change percent is the summed diff × 100 divided by the summed initial cost,
                // with 2 passed to the divide call. For example, a diff of 50 on an initial cost
                // of 1000 gives 5. If either sum is missing, the percent is null, but the income
                // text is still built.
                val change = if (diffPriceValue != null && totalInitialValue != null) {
                    DecimalUtils.divide(
                        diffPriceValue * DecimalUtils.HUNDRED,
                        totalInitialValue,
                        2
                    )
                } else {
                    null
                }

                val description = talkbackDescriber.describeValueWithChange(
                    currencyType.symbol,
                    diffPriceValue,
                    change
                )
                DisplayText.PortfolioIncomeText(
                    currency = currencyType,
                    value = diffPriceValue,
                    isBalance = false,
                    contentDescription = description
                )
            }

        // Shows the current total formatted to 2 digits and followed by the first instrument's
        // currency symbol. It is empty when either of these is missing.
        val promotionBalance =
            if (totalValue != null && currencyType != null) {
                "${totalValue.formatNumber(digits = 2)} ${currencyType.symbol}"
            } else {
                ""
            }

        // Gifts stay null when the promotion has no instrument list, and become an empty list when
        // the list is empty.
        val giftsVO = promotion.giftInstrument?.map { giftInstrument ->

            val costText = giftInstrument.instrumentCostText()
                .orEmpty()

            val incomeText: DisplayText.PortfolioIncomeText?
            val changePriceValue: BigDecimal?
            val changePricePercent: BigDecimal?
            if (period == "today") {
                changePriceValue = giftInstrument.diffPriceValueToday
                changePricePercent = giftInstrument.diffPercentToday

            } else {
                changePriceValue = giftInstrument.diffPriceValue
                changePricePercent = giftInstrument.diffPercent
            }
            // Per-gift income is shown only when both change fields for the period and a current
            // price are present.
            val currentProfit = if (
                changePriceValue != null &&
                changePricePercent != null &&
                giftInstrument.currentPrice != null
            ) {
                val description = talkbackDescriber.describeValueWithChange(
                    giftInstrument.currencyType.symbol,
                    changePriceValue,
                    changePricePercent
                )
                DisplayText.PortfolioIncomeText(
                    currency = giftInstrument.currencyType,
                    value = changePriceValue,
                    isBalance = false,
                    contentDescription = description
                )
            } else {
                null
            }
            incomeText = currentProfit
            val amountText: String
            val amountTalkback: String
            val count = giftInstrument.count
            // With a count, the visible and spoken amount texts come from getGiftAmountTexts as a
            // pair. Without one, the hint, or an empty string, is used for both.
            if (count != null) {
                val amountData = getGiftAmountTexts(
                    context = context,
                    count = count,
                    currencyType = giftInstrument.currencyType,
                    currentPrice = giftInstrument.currentPrice
                )
                amountText = amountData.first
                amountTalkback = amountData.second
            } else {
                val hint: String = giftInstrument.hint.orEmpty()
                amountText = hint
                amountTalkback = hint
            }
            // Because && binds tighter than ||, noData is true only when all of these are missing:
            // the pair of change fields, the current price and the hint. For example, a gift with
            // only a hint is not noData.
            val noData = !(changePriceValue != null &&
                    changePricePercent != null ||
                    giftInstrument.currentPrice != null ||
                    giftInstrument.hint != null)
            // Arguments are passed by position. The flag after noData is true only when the gift
            // has data, a current price and a non-empty cost text.
            GiftVO(
                instrumentId = DesignInstrumentId(
                    giftInstrument.classcode,
                    ticker = giftInstrument.ticker
                ),
                title = giftInstrument.instrumentName,
                context.resources.getString(R.string.gift_portfolio) + " " + giftInstrument.instrumentName.toString(),
                amountText,
                amountTalkback,
                logoUrl = giftInstrument.instrumentLogoUrl,
                costText,
                context.resources.getString(R.string.portfolio_cell_cost_content_description) + " " + costText.spokenText() + " .",
                incomeText,
                noData,
                !noData && giftInstrument.currentPrice != null && costText.isNotEmpty(),
                giftInstrument.isin,
                giftInstrument.promotionId
            )
        }

        return PromotionVO(
            promotion.promotionId,
            promotion.name,
            subtitle,
            promotionBalance,
            portfolioIncomeText,
            warning,
            gifts = giftsVO,
            banner = promotion.banner,
            warningText = promotion.warningText
        )
    }

    companion object {
        // Sums the non-null selected values; null when there are none.
        private fun sumNonNull(
            instruments: List<GiftInstrument>,
            selector: (GiftInstrument) -> BigDecimal?
        ): BigDecimal? = instruments
            .mapNotNull(selector)
            .reduceOrNull(BigDecimal::add)
    }
}
