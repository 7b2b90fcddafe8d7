/*
 * Turns an Instrument into the product cell view object for a list row. Prices are built first
 * into an InstrumentPrices, either by a bond path that converts face-value percentages to money
 * and takes the change from the profit calculator, or by a last-versus-close path for other types.
 * The subtitle, price text, badge, trading flag and income text are then derived from that result
 * and passed to one constructor call.
 */
package app.convert

import android.content.Context
import android.text.SpannedString
import app.display.DesignInstrumentId
import app.display.DisplayText
import app.instrument3.ScreenIdLists
import app.format.period.PeriodFormatter
import converter.Converter
import inv.coreui.cell.RequklerProductCell
import inv.coreui.view.Image
import inv.design.components.icons.BadgeType
import inv.feature.market.search.api.domain.model.InstrumentType
import instrument.Instrument
import java.math.BigDecimal
import java.util.Currency
import locale.AppLocale
import market.query.InstrumentPrices
import numbers.DecimalUtils
import profit.ProfitCalculator
import unnamed.CommonUtils2
import ru.melrano.investor.R

class ProductCellMapper(
    private val context: Context,
    private val yieldCalculator: ProfitCalculator,
    private val periodConverter: PeriodFormatter
) : Converter<Instrument, RequklerProductCell.ProductCellVO>() {

    override fun convert(source: Instrument): RequklerProductCell.ProductCellVO {
        val rawId = source.instrumentId

        val id = DesignInstrumentId(rawId.classCode, rawId.ticker)
        val md = source.marketData
        val baseCurrency = md?.currency ?: Currency.getInstance("RUB")
        val type = source.instrumentType

        // 1. РАСЧЕТ ЦЕНЫ
        val p = if (md == null) {
            // No market data leaves every price null, so the price text is empty, the cell is
            // marked as having no data, and a bond's subtitle is empty.
            InstrumentPrices(null, null, null, null)
        } else {
            val isBond = InstrumentType.BOND == type

            // Используем 'var', чтобы изменять цены при фоллбэке
            var lastP: BigDecimal? = md.lastPrice

            var closeP: BigDecimal? = md.closePrice

            if (isBond) {
                // 1. Фоллбэк на закрытие, если последней нет
                if (DecimalUtils.isEmpty(lastP)) {
                    // A bond with no last price falls back to the close price; when both are empty
                    // lastP stays null and activePrice below is null.
                    lastP = if (!DecimalUtils.isEmpty(closeP)) closeP else null
                }

                // 2. Делаем локальные копии после "использования" Smart Cast
                val finalLastP = lastP
                val finalClosePForCalc = closeP

                val rawBondParams = md.bondData

                val bondParams = rawBondParams

                // Bond prices are percentages of face value, so the money price is price / 100 ×
                // face value: a last price of 98.5 with a face value of 1000 gives 985.
                val activePrice = if (!DecimalUtils.isEmpty(finalLastP)) {
                    ((DecimalUtils.divide(
                        finalLastP!!,
                        DecimalUtils.HUNDRED,
                        4
                    ))).multiply(bondParams.bondFaceValue)
                } else {
                    null
                }

                val price = yieldCalculator.calculateProfit(md)

                // Используем md напрямую
                val diffCalc = yieldCalculator.calculateProfit(md)

                // The close price is turned into money the same way, and the profit is divided by
                // it and scaled by 100: a profit of 5 against 98 percent of 1000, that is 980,
                // gives about 0.51 percent.
                val prevPriceForPercent = ((DecimalUtils.divide(
                    finalClosePForCalc!!,
                    DecimalUtils.HUNDRED,
                    4
                ))).multiply(bondParams.bondFaceValue)

                val diffPercent = if (!DecimalUtils.isEmpty(diffCalc) &&
                    !DecimalUtils.isEmpty(prevPriceForPercent)
                ) {

                    (DecimalUtils.divide(diffCalc!!, prevPriceForPercent, 4))
                        .multiply(DecimalUtils.HUNDRED)
                } else {
                    null
                }

                val bondVal = bondParams.accruedInterest ?: bondParams.redemptionValue
                InstrumentPrices(
                    activePrice,
                    price,
                    diffPercent,
                    bondVal
                )
            } else {
                val active = when {
                    !DecimalUtils.isEmpty(lastP) -> lastP
                    !DecimalUtils.isEmpty(closeP) -> closeP
                    else -> null
                }

                val bondVal = null

                val diff = if (DecimalUtils.isEmpty(lastP)) {
                    null
                } else {
                    lastP?.subtract(closeP)
                }
                // The percent needs both prices: a last price of 110 and a close of 100 give 10 /
                // 100 × 100 = 10.
                val percent = if (!DecimalUtils.isEmpty(lastP) &&
                    !DecimalUtils.isEmpty(closeP)
                ) {
                    DecimalUtils.divide(lastP!!.subtract(closeP!!), closeP, 4)
                        .multiply(DecimalUtils.HUNDRED)
                } else {
                    null
                }
                InstrumentPrices(active, diff, percent, bondVal)
            }
        }

        // Bonds show the value with a comma decimal and a percent sign, so 5.25 becomes "5,25%";
        // the separator and formatted term follow only when days to redemption exist and the
        // formatter returns non-null. Every other type shows its ticker.
        var diff2 = if (type == InstrumentType.BOND) {
            val bond = p.bondValueInPercent
            if (bond != null) {
                val params = source.bondParams
                val days = params?.daysToRedemption
                val dot = context.getString(R.string.dot_text)
                SpannedString.valueOf(buildString {
                    append(bond.toString().replace('.', ','))
                    append("%")
                    if (days != null) {
                        val daysStr = periodConverter.convert(days)

                        if (daysStr != null) {
                            append(" ")
                            append(dot)
                            append(" ")
                            append(daysStr)
                        }
                    }
                })
            } else {
                // Если bond == null, возвращаем пустую строку (diff2 будет "")
                ""
            }
        } else {
            rawId.ticker
        }

        // The price text is the formatted current price, a space and the currency symbol in the
        // app locale; it stays empty when there is no price or formatting returns null.
        val ct = buildString {
            val p = p.currentPrice
            if (p != null) {
                val current = CommonUtils2.formatNumber(
                    p,
                    2,
                    0,
                    false
                )
                if (current != null) {
                    append(current)
                    append(" ")
                    append(baseCurrency.getSymbol(AppLocale.locale))
                }
            }
        }

        val percent = p.diffPercent

        // 4. ЛОГИКА ОТОБРАЖЕНИЯ БЕЙДЖА
        val price = p.diffPriceValue

        // True when both the change and its percent exist or when a current price exists; it
        // drives isNoData and isInfoVisible.
        val isChangesAvailable = (price != null && percent != null) || (p.currentPrice != null)
        // Order matters: qualified instruments and group one get DIFFICULT before group two is
        // checked for PRO.
        val badge = when {
            source.isQualified == true || ScreenIdLists.isInGroupOne(source.surveyCode) -> BadgeType.DIFFICULT
            ScreenIdLists.isInGroupTwo(source.surveyCode) -> BadgeType.PRO
            else -> BadgeType.DEFAULT
        }

        // 5. ОПРЕДЕЛЕНИЕ ДОСТУПНОСТИ БУМАГИ
        val isAvail = md?.tradingStatus.let { status ->
            val maySell = inv.feature.market.search.api.domain.model.TradingStatus.values()
                .firstOrNull { it.name == status }
                ?.let { it == inv.feature.market.search.api.domain.model.TradingStatus.TRADING_AVAILABLE } ?: false // дефолтное значение
            // The status string is matched against TradingStatus names; missing market data, a
            // null status or an unknown name gives false, and only TRADING_AVAILABLE gives true.
            maySell == true
        }

        // 6. ИТОГОВЫЙ ОБЪЕКТ
        val incomeTxt =if (price !=null && percent != null && p.currentPrice !=null) {
            // Income text is built only when the change, the percent and the current price are all
            // present.
            DisplayText.IncomeText(baseCurrency, price, percent)
        } else null

        // isInfoVisible reduces to a current price being present, since a present price already
        // makes isChangesAvailable true.
        return RequklerProductCell.ProductCellVO(
            instrumentId = id,
            instrumentType = type,
            title = source.displayTitle,
            titleContentDescription = source.displayTitle,
            subtitle = diff2,
            subtitleContentDescription = null,
            logo = Image.ImageUrl(source.companyData.logoUrlSmall),
            info = ct,
            infoContentDescription = ct,
            isActive = isAvail,
            isNoData = !isChangesAvailable,
            isSubtitleVisible = true,
            isInfoVisible = isChangesAvailable && p.currentPrice != null,
            additionalInfo = incomeTxt,
            badgeType = badge,
        )
    }
}
