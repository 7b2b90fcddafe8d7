/*
 * Builds the offer/bid row of a small market depth view from an instrument's details and market
 * data, with a price text and a depth share for each side. Prices are multiplied by a factor that
 * turns bond percent prices into money when the bond setting asks for money. Shares are computed
 * only for sides whose price could be formatted.
 */
package app.overview.format

import app.convert.Converter
import instrument.preferences.BondPricePreference
import app.instrument.ui.MiniDomItemVO
import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentMarketData
import app.locale.AppLocale
import app.resources.ResourceText
import decimals.DecimalUtils
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import java.math.BigDecimal
import java.math.RoundingMode
import ru.melrano.investor.R

class ProfitLossRangeConverter(
    private val stringResolver: ResourceText,
    private val instrumentSettings: BondPricePreference
) : Converter<Any?, Any>() {

    override fun convert(o: Any?): Any {
        // Unchecked cast: a value that is not a Pair fails here, while wrong element types fail
        // only later.
        return convert(o as Pair<InstrumentDetail, InstrumentMarketData>)
    }

    fun convert(item: Pair<InstrumentDetail, InstrumentMarketData>): MiniDomItemVO {
        with(item) {
            val offerValueText: String
            var offerValueProgress = 0f

            val emptyValue = stringResolver.getText(R.string.empty_field, "")
            val bidValueText: String
            var bidValueProgress = 0f
            val emptyValueWithoutPercent = stringResolver.getText(R.string.empty_field, "")

            val isBonds = first.instrumentType.family == InstrumentTypeFamily.BONDS
            val bondInPercent = instrumentSettings.isBondPriceInPercent()

            // The factor is face value divided by 100, e.g. face 1000 turns a price of 98.5 into
            // 985; any other case uses 1.
            val factor = (if (isBonds && bondInPercent.not()) second.bondData.bondFaceValue else null)
                ?.divide(DecimalUtils.HUNDRED, RoundingMode.HALF_UP) ?: BigDecimal.ONE
            // An empty symbol makes formatPrice return null, so both sides show the placeholder.
            val currencyAbbreviation = when {
                isBonds && bondInPercent -> "%"
                else                     -> second.currency?.getSymbol(AppLocale.locale) ?: ""
            }

            val offerDepthT = second.offerDepthT
            val bidDepthT = second.bidDepthT

            val sumOfferDepth = offerDepthT + bidDepthT

            val offerText = formatPrice(currencyAbbreviation, second.offer, factor)
            if (offerText != null) {
                offerValueText = offerText
                if (sumOfferDepth > 0L) {
                    // Offer share of total depth in percent; a share between 0 and 2 is raised to
                    // 2, e.g. depths 1 and 99 give 2 instead of 1.
                    offerValueProgress = offerDepthT / sumOfferDepth.toFloat() * 100
                    if (offerValueProgress > 0f && offerValueProgress < 2f) offerValueProgress = 2f
                }
            } else {
                offerValueText = emptyValue
            }

            val bidText = formatPrice(currencyAbbreviation, second.bidPrice, factor)
            if (bidText != null) {
                bidValueText = bidText
                if (sumOfferDepth > 0L) {
                    bidValueProgress = bidDepthT / sumOfferDepth.toFloat() * 100
                    if (bidValueProgress > 0f && bidValueProgress < 2f) bidValueProgress = 2f
                }
            } else {
                bidValueText = emptyValueWithoutPercent
            }

            // Both placeholders are the same empty_field text, so a side exists only when its
            // price was formatted.
            val offerExists = offerValueText != emptyValue && offerValueText != ""
            val bidExists = bidValueText != emptyValueWithoutPercent && bidValueText != ""

            val isVisible: Boolean = offerExists || bidExists
            // The divider shows when a price is present but neither side has a depth share.
            val isDividerVisible: Boolean = isVisible && offerValueProgress == 0f && bidValueProgress == 0f

            return MiniDomItemVO(offerValueText, offerValueProgress, bidValueText, bidValueProgress, isDividerVisible, isVisible)
        }
    }

    companion object {
        // Цена с учётом множителя и символом валюты; null, если цена нулевая или символа нет
        fun formatPrice(currencyAbbreviation: String, value: BigDecimal?, factor: BigDecimal): String? =
            value.takeIf { DecimalUtils.isNonZero(value) && currencyAbbreviation.isNotEmpty() }
                ?.multiply(factor)
                ?.formatNumber(6, 0, false)
                ?.let { "$it $currencyAbbreviation" }
    }
}
