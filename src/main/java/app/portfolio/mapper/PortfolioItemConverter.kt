/*
 * Turns a PositionSummary into the view object for one portfolio row. The row holds a count title,
 * a from-to price line, a total value, an account marker and a diff, and each visible text also
 * gets a spoken TalkBack description. Stocks and funds show prices as amounts with currency signs,
 * while bonds show them as percentages. Currency items show a market label in place of prices and
 * have no diff. The visibility flags are set from which of these texts came out non-null.
 */
package app.portfolio.mapper

import app.converter.Converter
import app.money2.rubCurrency
import app.portfolio.model.PositionSummary
import portfolio.view.InstrumentPortfolioAssetViewObject
import app.resources.ResourceText
import app.util.formatNumber
import inv.accessibility.talkback.TalkbackHelper
import inv.util.instruments.MarketType
import ru.melrano.investor.R
import java.math.BigDecimal
import java.util.Currency

class PortfolioItemConverter(
    private val resourceProvider: ResourceText,
    private val talkbackHelper: TalkbackHelper
) : Converter() {
    /**
     * A null input or one of another type fails the cast and throws.
     */
    override fun convert(value: Any?): Any = (value as PositionSummary).toViewModel()

    private fun PositionSummary.toViewModel(): InstrumentPortfolioAssetViewObject {
        val isCurrency = this is PositionSummary.CurrencyItem
        // The unit is the currency's sign for a currency item and the pieces word for anything
        // else. A currency item whose currency is null gets an empty unit, so a count of 10 gives
        // the title "10 ".
        var title = if (isCurrency) (this as PositionSummary.CurrencyItem).currency?.localizedCurrency().orEmpty() else resourceProvider.getText(R.string.count_pieces, "")
        title = "${formatCount(count)} $title"
        val titleDescription = StringBuilder().apply {
            if (isCurrency) {
                append(talkbackHelper.vocalize(title, (this@toViewModel as PositionSummary.CurrencyItem).currency))
            } else {
                // toInt drops any fraction, so a count of 2.5 takes the word form for 2.
                val itemsRules = resourceProvider.getPieces(count.toInt())
                val formattedCount = formatCount(count)
                append(resourceProvider.getText(R.string.portfolio_cell_count_content_description, "")).append(" ")
                append(talkbackHelper.vocalizeNumbers(formattedCount, false)).append(" ").append(itemsRules)
            }
        }.toString()
        // Stocks, funds and bonds get a price line only when both the balance price and the
        // current price are present. For example, a balance of 100 and a current price of 120.5 in
        // two currencies give "100 X ➞ 120.5 Y", where X and Y are their signs.
        val price = when (this) {
            is PositionSummary.StockAndFund -> balancePrice?.let { balancePriceOrdinary ->
                currentPrice?.let { currentPriceOrdinary ->
                    "${formatCount(balancePriceOrdinary.value)} ${balancePriceOrdinary.currency.localizedCurrency()} ➞ ${formatCount(currentPriceOrdinary.value)} ${currentPriceOrdinary.currency.localizedCurrency()}"
                }
            }
            is PositionSummary.Bond -> balancePrice?.let { balancePercent ->
                currentPrice?.let { currentPrice ->
                    "${formatCount(balancePercent.value)}% ➞ ${formatCount(currentPrice.value)}%"
                }
            }
            is PositionSummary.CurrencyItem -> toMarketTypeLabel()
        }
        // The same null rules apply as for price. Here each amount is joined to its sign with no
        // space and wrapped in the spoken offer and current-price phrases. Currency items reuse
        // the market label.
        val priceDescription = when (this) {
            is PositionSummary.StockAndFund -> balancePrice?.let { balancePriceOrdinary ->
                currentPrice?.let { currentPriceOrdinary ->
                    formatPriceDescription(
                        "${formatCount(balancePriceOrdinary.value)}${balancePriceOrdinary.currency.localizedCurrency()}",
                        "${formatCount(currentPriceOrdinary.value)}${currentPriceOrdinary.currency.localizedCurrency()}"
                    )
                }
            }
            is PositionSummary.Bond -> balancePrice?.let { balancePercent ->
                currentPrice?.let { currentPrice ->
                    formatPriceDescription(
                        "${formatCount(balancePercent.value)}%",
                        "${formatCount(currentPrice.value)}%"
                    )
                }
            }
            is PositionSummary.CurrencyItem -> toMarketTypeLabel()
        }
        // A currency item's total is labelled in rubles whatever its own currency. A null
        // fullPrice leaves both the total and its description null, which hides the price and the
        // rate.
        val totalStringRep = fullPrice?.let { totalPrice ->
            val formattedTotal = "${totalPrice.value.formatNumber(2, 0, false, null, 10)} " +
                    "${if (isCurrency) rubCurrency.localizedCurrency() else totalPrice.currency.localizedCurrency()}"
            formattedTotal
        }
        val totalPriceDescription = totalStringRep?.let { totalText ->
            StringBuilder().apply {
                // append returns the same builder, so the description text comes out as the
                // prefix, a space, then the total.
                val pricePrefix = append(resourceProvider.getText(R.string.portfolio_price_description, "")).append(" ")
                val priceFull = pricePrefix.append(totalText).toString()
                val currencyItem = if (isCurrency) rubCurrency else fullPrice?.currency

                talkbackHelper.vocalize(priceFull, currencyItem)
            }.toString()
        }
        // A blank display name falls back to the generic account label followed by the account
        // number. The result fills both markerString and topSpace.
        val agreement = agreementDisplayName.let { name ->
            if (name.isNotBlank()) {
                "$name $accountNumber"
            } else {
                "${resourceProvider.getText(R.string.portfolio_account_name, "")} $accountNumber"
            }
        }
        // Only stocks, funds and bonds carry a diff.
        val diffString = when (this) {
            is PositionSummary.StockAndFund -> fullDiff
            is PositionSummary.Bond -> fullDiff
            is PositionSummary.CurrencyItem -> null
        }
        // isRateActive also needs a diff, so a currency item's rate is never active.
        return InstrumentPortfolioAssetViewObject(
            titleString = title,
            titleDescription = titleDescription,
            priceString = price,
            priceDescription = priceDescription,
            totalPrice = totalStringRep,
            totalPriceDescription = totalPriceDescription,
            diff = diffString,
            markerString = agreement,
            topSpace = agreement,
            isRateVisible = (totalStringRep != null && price != null),
            isPriceVisible = totalStringRep != null,
            isRateActive = diffString != null && totalStringRep != null && price != null
        )
    }

    /**
     * Only the FX and OTC markets get a label. Any other market gives null, which leaves that
     * currency item's rate hidden.
     */
    private fun PositionSummary.CurrencyItem.toMarketTypeLabel(): String? {
        return when (marketType) {
            MarketType.FX -> resourceProvider.getText(R.string.market_fx, "")
            MarketType.OTC -> resourceProvider.getText(R.string.market_otc, "")
            else -> null
        }
    }

    /**
     * Produces "<offer phrase> <balance> <current price phrase> <current>", with single spaces
     * between the parts.
     */
    private fun formatPriceDescription(balancePrice: String, currentPrice: String): String {
        val builder = StringBuilder()
        builder.append(resourceProvider.getText(R.string.portfolio_offer_description, "")).append(" ")
        return builder.append(balancePrice)
            .append(" ")
            .append(resourceProvider.getText(R.string.portfolio_current_price_description, ""))
            .append(" ")
            .append(currentPrice)
            .toString()
    }

    // The ruble is shown with its localized symbol, other currencies with their own symbol.
    private fun Currency.localizedCurrency(): String =
        if (currencyCode == "RUB") resourceProvider.getText(R.string.ruble_symbol, "") else symbol

    /**
     * The number of places comes from the scale of the fractional part, so 12.50 (remainder 0.50)
     * keeps two places and 3 keeps none. A negative scale is raised to zero.
     */
    private fun formatCount(value: BigDecimal): String {
        val scale = value.remainder(BigDecimal.ONE).scale().coerceAtLeast(0)
        return value.formatNumber(scale, 0, false, null, 10)
    }
}
