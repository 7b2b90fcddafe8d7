/*
 * Maps one product's market data snapshot to a list cell view object, or to null when its main
 * type is not a bond, Eurobond, fund, currency, stock and DR, or foreign stock. toProductCell
 * picks a display price through a fallback chain, derives the absolute and percent change against
 * the close price, and formats the price with a currency symbol. Bond prices are a share of face
 * value, so calculateProfit turns them into money first. A bond's subtitle shows yield and time to
 * redemption from the injected PeriodFormatter.
 */
package app.format.period

import android.text.SpannedString
import app.display.DesignInstrumentId
import app.display.DisplayText
import app.resources.ResourceText
import decimals.DecimalUtils
import inv.coreui.cell.RequklerProductCell
import inv.coreui.view.Image
import inv.design.components.cell.InstrumentType
import inv.network.entity.enums.MainType
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import localization.AppLocale
import market.models.ProductMarketData
import ru.melrano.investor.R
import survey.SurveyState
import unnamed.CommonUtils2

class ProductCellMapper(
    private val stringProvider: ResourceText,
    private val periodFormatter: PeriodFormatter,
) {

    companion object {
        /**
         * Converts last and close prices from percent of face value into money and returns their
         * difference; with DecimalUtils.percent at 100, last 101.5, close 100 and face 1000 give
         * 1015 − 1000 = 15.
         */
        private fun calculateProfit(model: ProductMarketData): BigDecimal {
            val lastSum = DecimalUtils.divide(model.lastPrice, DecimalUtils.percent, 4).times(model.bondFaceValue)
            val closeSum = DecimalUtils.divide(model.closePrice, DecimalUtils.percent, 4).times(model.bondFaceValue)
            return lastSum.minus(closeSum)
        }
    }

    fun toProductCell(model: ProductMarketData, status: SurveyState): RequklerProductCell.ProductCellVO? {
        // Lowercasing with Locale.ROOT keeps the match independent of the device locale, and it
        // can only match MainType values that are themselves lowercase.
        val isBond = model.mainType.lowercase(Locale.ROOT).let {
            it == MainType.BOND.value || it == MainType.EUR_BOND.value
        }
        // Both stock main types become STOCK; any other main type returns null from toProductCell,
        // so that product gets no cell.
        val type = when {
            isBond -> InstrumentType.BOND
            model.mainType.lowercase(Locale.ROOT) == MainType.FUNDS.value -> {
                InstrumentType.ETF
            }
            model.mainType.lowercase(Locale.ROOT) == MainType.CURRENCY.value -> {
                InstrumentType.CURRENCY
            }
            model.mainType.lowercase(Locale.ROOT) == MainType.STOCK_AND_DR.value -> {
                InstrumentType.STOCK
            }
            model.mainType.lowercase(Locale.ROOT) == MainType.STOCK_FOREIGN.value -> {
                InstrumentType.STOCK
            }
            else -> return null
        }
        // Last price, then bid, then offer, then close price: the first one that is present
        val priceDecimal = model.lastPrice.let { last ->
            if (!DecimalUtils.isMissing(last)) last
            else {
                val bid = model.bid
                if (!DecimalUtils.isMissing(bid)) bid
                else {
                    // If all four prices are missing, priceDecimal is null, which leaves priceText
                    // empty and hides the price.
                    val offer = model.offer
                    if (!DecimalUtils.isMissing(offer)) offer
                    else model.closePrice.takeIf { !DecimalUtils.isMissing(it) }
                }
            }
        }
        // Yield takes precedence over yield to offer; when both are null a bond's subtitle is
        // empty.
        val yieldValue = model.yieldPcnt ?: model.yieldToOfferPcnt
        val profit = when (type) {
            InstrumentType.BOND -> calculateProfit(model)
            else -> model.lastPrice.minus(model.closePrice)
        }
        val changePcnt = when (type) {
            // The denominator is the close price in money, so with percent at 100 a profit of 15
            // over 1000 gives 0.015, shown as 1.5; a zero denominator gives null instead of
            // dividing.
            InstrumentType.BOND -> {
                val cleanPriceDecimal = DecimalUtils.divide(model.closePrice, DecimalUtils.percent, 4)
                val changeDecimal = cleanPriceDecimal.times(model.bondFaceValue)
                val profitPercent = if (!DecimalUtils.isZero(changeDecimal)) {
                    DecimalUtils.divide(calculateProfit(model), changeDecimal, 4)
                        .times(DecimalUtils.percent) as BigDecimal?
                } else null
                profitPercent
            }
            else -> {
                // The ratio is rounded to four places before scaling, so with percent at 100, last
                // 110 and close 100 give 0.1000 and then 10; a zero close gives null.
                val profitPercent = if (!DecimalUtils.isZero(model.closePrice)) {
                    DecimalUtils.divide(
                        model.lastPrice.minus(model.closePrice),
                        model.closePrice,
                        4,
                    ).times(
                        DecimalUtils.percent,
                    ) as BigDecimal?
                } else {
                    null
                }
                profitPercent
            }
        }
        val instrumentName = DesignInstrumentId(model.classCode, model.ticker)
        // A missing currency falls back to roubles for both the price symbol and the change text.
        val currency = model.currency ?: Currency.getInstance("RUB")
        // The formatted number, a space and the currency symbol for the app locale; a null price
        // or a null formatting result gives an empty string.
        val priceText = priceDecimal?.let {
            CommonUtils2.formatNumber(it, 2, 0, false)
                ?.let { value ->
                    StringBuilder().apply {
                        append(value)
                        append(" ")
                        append(currency.getSymbol(AppLocale.locale))
                    }
                }
        }?.toString().orEmpty()
        // Bonds show the yield and the time to redemption, other instruments show the ticker
        val description: CharSequence = when {
            isBond && yieldValue != null -> {
                val dotText = ResourceText.ResourceTextDefaults.textDefault(stringProvider, R.string.dot_text)
                val stringBuilder = StringBuilder()
                // The decimal point becomes a comma, so 8.5 shows as 8,5%; the dot and period are
                // appended only when days to redemption exist and the formatter returns text.
                stringBuilder.append("${yieldValue.toString().replace('.', ',')}%")
                val daysToRedemption = model.daysToRedemption
                daysToRedemption?.let {
                    periodFormatter.convert(it)?.let {
                        stringBuilder.append(" ")
                            .append(dotText)
                            .append(" ")
                            .append(it)
                    }
                }
                SpannedString.valueOf(stringBuilder.toString()) ?: ""
            }
            isBond -> {
                ""
            }
            else -> {
                model.ticker
            }
        }
        // True only when both the percent change and the display price are missing; it sets
        // isNoData.
        val noPrice = changePcnt == null && priceDecimal == null
        val surveyStateBadge =
            CommonUtils2.badgeTypeFor(model.isQualified == true, model.surveyCode, status)
        // The change text appears only when both a percent change and a display price exist.
        val priceChange = if (changePcnt != null && priceDecimal != null) {
            DisplayText.IncomeText(
                currency,
                profit,
                changePcnt,
            )
        } else {
            null
        }

        val title = model.name
        val logoUrl = model.logoUrlSmall

        // The name fills two positional slots; isInfoVisible reduces to priceDecimal being
        // present, since that alone makes noPrice false.
        return RequklerProductCell.ProductCellVO(
            instrumentName,
            type,
            title,
            title,
            description,
            null,
            Image.ImageUrl(logoUrl),
            info = priceText,
            infoContentDescription = priceText,
            isActive = true,
            isNoData = noPrice,
            isSubtitleVisible = true,
            isInfoVisible = !noPrice && priceDecimal != null,
            additionalInfo = priceChange,
            badgeType = surveyStateBadge,
        )
    }
}
