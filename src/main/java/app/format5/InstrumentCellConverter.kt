package app.format5

import android.content.Context
import android.text.SpannedString
import app.convert.Converter
import unnamed.CommonUtils2
import app.decimal.DecimalUtils
import app.display.DesignInstrumentId
import app.display.DisplayText
import app.instrument3.ScreenIdLists
import app.instrument4.MarketData
import app.locale.AppLocale
import inv.coreui.cell.RequklerProductCell
import inv.coreui.view.Image
import inv.design.components.cell.InstrumentType
import inv.design.components.icons.BadgeType
import inv.network.entity.enums.MainType
import java.math.BigDecimal
import java.util.Currency
import ru.melrano.investor.R

class InstrumentCellConverter(
    private val context: Context,
    private val priceFormatter: PeriodToStringConverter
) : Converter<Any?, RequklerProductCell>() {

    override fun convert(from: Any?): RequklerProductCell {
        from as MarketData

        val instrumentType = when (from.mainType.lowercase()) {
            MainType.BOND.value, MainType.EUR_BOND.value -> InstrumentType.BOND
            MainType.FUNDS.value -> InstrumentType.ETF
            MainType.CURRENCY.value -> InstrumentType.CURRENCY
            MainType.STOCK_AND_DR.value, MainType.STOCK_FOREIGN.value -> InstrumentType.STOCK
            else -> throw IllegalArgumentException("Conversion error: here is no InstrumentType with name '${from.mainType}'")
        }

        val name = when (instrumentType) {
            InstrumentType.BOND,
            InstrumentType.ETF -> from.name
            else -> from.basicName
        }
        val price = from.lastPrice
        val closePrice = from.closePrice
        val mainPrice: BigDecimal? by lazy {
            when {
                !DecimalUtils.isNullOrZero(price) -> price
                !DecimalUtils.isNullOrZero(from.bid) -> from.bid
                !DecimalUtils.isNullOrZero(from.offer) -> from.offer
                !DecimalUtils.isNullOrZero(closePrice) -> closePrice
                else -> null
            }
        }
        val yieldPcnt = if (DecimalUtils.isNullOrZero(from.yieldPcnt)) from.yieldToOfferPcnt else from.yieldPcnt

        val isBond = instrumentType == InstrumentType.BOND

        //доходность в рублях
        val profitValue = if (isBond) calculateProfit(from) else price.subtract(closePrice)

        //доходность
        val profitPercent = if (isBond) {
            val preSum = DecimalUtils.divide(closePrice, DecimalUtils.HUNDRED, 4)
            val sum = preSum.multiply(from.bondFaceValue)
            if (!DecimalUtils.isNullOrNegative(sum)) {
                DecimalUtils.divide(calculateProfit(from), sum, 4).multiply(DecimalUtils.HUNDRED)
            } else null
        } else {
            if (!DecimalUtils.isNullOrNegative(closePrice))
                DecimalUtils.divide(price.subtract(closePrice), closePrice, 4).multiply(DecimalUtils.HUNDRED)
            else null
        }

        val id = DesignInstrumentId(from.classCode, from.ticker)
        val currency = from.currency ?: Currency.getInstance("RUB")

        val additional = if (isBond) {
            val dotText = context.getString(R.string.dot_text)
            val daysToRedemption = from.daysToRedemption?.let { priceFormatter.convert(it) }
            SpannedString.valueOf(buildString {
                append("${yieldPcnt.toString().replace('.',',')}%")
                if (daysToRedemption != null) {
                    append(" ")
                    append(dotText)
                    append(" ")
                    append(daysToRedemption)
                }
            })
        } else from.ticker

        val formattedPrice = buildString {
            if (mainPrice != null) {
                CommonUtils2.formatNumber(mainPrice ?: BigDecimal.ZERO, 2, 0)?.let {
                    append(it)
                    append(" ")
                    append(currency.getSymbol(AppLocale.locale))
                }
            }
        }

        val isAlive = profitPercent == null && mainPrice == null
        val isQualified = from.isQualified == true ||
                ScreenIdLists.isInGroupOne(from.surveyCode)
        val exclusiveSymbol = when {
            isQualified -> BadgeType.DIFFICULT
            ScreenIdLists.isInGroupTwo(from.surveyCode) -> BadgeType.PRO
            else -> BadgeType.DEFAULT
        }

        val income =
            if (profitPercent != null && mainPrice != null) {
                DisplayText.IncomeText(
                    currencyType = currency,
                    priceValue = profitValue,
                    diffPercent = profitPercent
                )
            } else null

        val image = Image.ImageUrl(from.logoUrlSmall)

        val alreadyOwn = !isAlive && mainPrice != null

        return RequklerProductCell(
            RequklerProductCell.ProductCellVO(
                instrumentId = id,
                instrumentType = instrumentType,
                title = name,
                titleContentDescription = name,
                subtitle = additional,
                subtitleContentDescription = null,
                logo = image,
                info = formattedPrice,
                infoContentDescription = formattedPrice,
                isInfoVisible = true,
                isNoData = isAlive,
                isSubtitleVisible = true,
                isActive = alreadyOwn,
                additionalInfo = income,
                badgeType = exclusiveSymbol
            ),
            true
        )
    }

    companion object {

        private fun calculateProfit(marketData: MarketData): BigDecimal {
            val bondFaceValue = marketData.bondFaceValue
            val costInRub = DecimalUtils.divide(marketData.lastPrice, DecimalUtils.HUNDRED, 4).multiply(bondFaceValue)
            val payoutInRub = DecimalUtils.divide(marketData.closePrice, DecimalUtils.HUNDRED, 4).multiply(bondFaceValue)
            return costInRub.subtract(payoutInRub)
        }
    }
}
