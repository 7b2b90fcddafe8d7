/*
 * Turns raw market data strings into display text with a text style chosen by the value's sign.
 * Dates are reformatted, and numbers are formatted as price, percent, currency or plain text. For
 * a stock list that is not an all-tickers request, non-positive values are dropped and positive
 * ones get a plus sign. Any parse or format failure yields null rather than an exception.
 */
package sollevel.format

import app.clicks.DateParser
import app.currency3.UiHelpers
import util.time.DateFormatters
import app.money2.Money2
import app.money2.format
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData
import inv.feature.infoservice.sollevel.impl.presentation.model.CategoryValue
import inv.network.entity.currency.CurrencyType
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.TradeItem

internal object SolleVelFormat {

    val dateFormatter: DateTimeFormatter = DateFormatters.ofPattern("dd.MM.yyyy")

    fun formatCategoryValue(
        rawValue: String,
        type: SolleVelMarketData.Type,
        currencyType: CurrencyType,
        contentType: SolleVelContentType,
        isAllTickersRequest: Boolean?
    ): CategoryValue? {
        // Date values skip the number logic and always use the secondary style; a parse failure or
        // a null parse result returns null.
        if (type == SolleVelMarketData.Type.DATE) {
            val value = runCatching {
                DateParser.parseZonedDateTime(rawValue)?.format(dateFormatter)
            }.getOrNull() ?: return null
            return CategoryValue(value = value, style = R.style.TextAppearance_DS_Body1_Secondary)
        }

        // Non-numeric input returns null for every non-date type.
        val bigDecimal = rawValue.toBigDecimalOrNull() ?: return null

        // In the single-ticker stock case zero and negative values are hidden, so later only
        // positive values reach the plus-sign branch there.
        if (contentType == SolleVelContentType.STOCKS
            && isAllTickersRequest == false
            && bigDecimal <= BigDecimal.ZERO
        ) return null

        // Positive values get the brand style, negative ones the critical style, and zero the
        // secondary style.
        val style = when {
            bigDecimal > BigDecimal.ZERO -> R.style.TextAppearance_DS_Body1_Brand
            bigDecimal < BigDecimal.ZERO -> R.style.TextAppearance_DS_Body1_Critical
            else -> R.style.TextAppearance_DS_Body1_Secondary
        }

        val value = when (type) {
            SolleVelMarketData.Type.PRICE -> {
                runCatching {
                    NumberFormat.getNumberInstance().apply {
                        // Using the scale as the minimum fraction digits keeps trailing zeros, so
                        // "1.50" shows two decimals rather than "1.5"; separators follow the
                        // default locale.
                        minimumFractionDigits = bigDecimal.scale()
                    }.format(bigDecimal)
                }.getOrNull()
            }

            SolleVelMarketData.Type.PERCENTS -> {
                runCatching {
                    NumberFormat.getNumberInstance().apply {
                        minimumFractionDigits = bigDecimal.scale()
                    }.format(bigDecimal)
                }.getOrNull()?.let { "$it%" }
            }

            SolleVelMarketData.Type.CURRENCY -> {
                // An unknown currency name drops the whole value instead of showing a bare number.
                val currency = UiHelpers.findCurrency(currencyType.name) ?: return null
                Money2(bigDecimal, currency).format(bigDecimal.scale(), 1)
            }

            else -> {
                bigDecimal.toString()
            }
        } ?: return null

        // In the single-ticker stock case a PERCENTS value "2.5" becomes "+2.5%".
        return CategoryValue(
            value = buildString {
                if (contentType == SolleVelContentType.STOCKS
                    && isAllTickersRequest == false
                    && bigDecimal > BigDecimal.ZERO
                ) {
                    append('+')
                }
                append(value)
            },
            style = style
        )
    }

    /**
     * Expects ISO yyyy-MM-dd text and outputs dd.MM.yyyy; malformed input gives null.
     */
    fun formatDate(date: String): String? {
        return runCatching { LocalDate.parse(date)?.format(dateFormatter) }.getOrNull()
    }

    /**
     * The when covers both shown content types, mapping each to its trade item kind.
     */
    fun toTradeItem(type: SolleVelContentType) = when (type) {
        SolleVelContentType.STOCKS -> TradeItem.STOCK
        SolleVelContentType.BONDS -> TradeItem.BOND
    }
}
