/*
 * Maps position summaries to portfolio cell view objects, one per position in input order. Each
 * cell gets its visible texts and matching TalkBack descriptions. Currency positions, bonds and
 * stocks or funds differ in how count, price range and total are formatted. Strings come from the
 * resource resolver and spoken forms from the TalkBack helper. Visibility flags are derived last
 * from which texts could be built.
 */
package app.overview.format

import app.instrument.ui.PortfolioAssetViewObject
import app.money2.MoneyDiff
import app.money2.rubCurrency
import app.portfolio.model.PositionSummary
import app.resources.ResourceText
import inv.accessibility.talkback.TalkbackHelper
import inv.util.instruments.MarketType
import java.math.BigDecimal
import java.util.Currency
import ru.melrano.investor.R

internal class PortfolioItemMapper(private val stringResolver: ResourceText, private val talkbackHelper: TalkbackHelper) : EntryMapper {

    override fun map(position: List<PositionSummary>): ArrayList<PortfolioAssetViewObject> {
        // Capacity matches the input size, since exactly one view object is added per position.
        return ArrayList<PortfolioAssetViewObject>(position.size).apply {
            position.forEach { item ->
                val balance: String = if (item is PositionSummary.CurrencyItem) {
                    // A currency position without a currency gets an empty unit, leaving only the
                    // count and a trailing space.
                    item.currency?.let { currencySymbol(it) } ?: ""
                } else {
                    stringResolver.getText(R.string.count_pieces, "")
                }
                val countAndBalance = buildString {
                    if (item is PositionSummary.CurrencyItem) {
                        // Fraction digits follow the count's scale but at most 2, e.g. 12.345
                        // formats with 2 and 5 with 0.
                        append(item.count.formatNumber(CURRENCY_MAX_PRECISION.coerceAtMost(item.count.remainder(BigDecimal.ONE).scale()), withDelimiter = false))
                    } else {
                        append(item.count.formatCount())
                    }
                    append(" ", balance)
                }

                //для TalkBack
                val countAndBalanceTb = buildString {
                    if (item is PositionSummary.CurrencyItem) {
                        val currencySymbol = item.currency
                        append(talkbackHelper.vocalize(countAndBalance, currencySymbol))
                    } else {
                        // toInt drops the fraction, so 2.7 picks the plural form for 2.
                        val pieces: String = stringResolver.getPieces(item.count.toInt())
                        val countStr = item.count.formatCount()
                        append(stringResolver.getText(R.string.portfolio_cell_count_content_description, ""), " ")
                        append(talkbackHelper.vocalizeNumbers(countStr, false))
                        append(" ")
                        append(pieces)
                    }
                }

                // Currency positions show a market label, only for FX or OTC; bonds and stocks
                // need both balance and current price, otherwise null.
                val priceRange: String? = when (item) {
                    is PositionSummary.CurrencyItem -> marketLabel(item)
                    is PositionSummary.Bond -> item.balancePrice?.let { balance -> item.currentPrice?.let { current -> balance.value.formatCount() + "% ➞ " + current.value.formatCount() + "%" } }
                    is PositionSummary.StockAndFund -> item.balancePrice?.let { balance ->
                        item.currentPrice?.let { current ->
                            buildString {
                                append(balance.value.formatCount())
                                append(" ")
                                append(currencySymbol(balance.currency))
                                append(" ➞ ")
                                append(current.value.formatCount())
                                append(" ")
                                append(currencySymbol(current.currency))
                            }
                        }
                    }
                }

                // This is the spoken variant of the price range: the same inputs, wrapped in offer
                // and current-price phrases and without the space before the unit.
                val offerPriceRange: String? = when (item) {
                    is PositionSummary.CurrencyItem -> marketLabel(item)
                    is PositionSummary.Bond -> item.balancePrice?.let { balance -> item.currentPrice?.let { current -> buildOfferDescription(balance.value.formatCount() + "%", "${current.value.formatCount()}%") } }
                    is PositionSummary.StockAndFund -> item.balancePrice?.let { balance ->
                        item.currentPrice?.let { current ->
                            buildOfferDescription(
                                balance.value.formatCount() + currencySymbol(balance.currency),
                                "${current.value.formatCount()}${currencySymbol(current.currency)}"
                            )
                        }
                    }
                }
                val fullPrice = item.fullPrice
                val overallSum: String? = fullPrice?.let { price ->
                    val priceSymbol = if (item is PositionSummary.CurrencyItem) currencySymbol(rubCurrency) else currencySymbol(price.currency)
                    buildString {
                        append(price.value.formatNumber(2, withDelimiter = false))
                        append(" ")
                        append(priceSymbol)
                    }
                }

                //для TalkBack
                val overallSumCurrencyTb: Currency? = if (item is PositionSummary.CurrencyItem) rubCurrency else fullPrice?.currency
                val overallSumTb: String? = overallSum?.let { overallSumTb ->
                    buildString {
                        append(stringResolver.getText(R.string.portfolio_price_description, ""))
                        append(" ")
                        append(overallSumTb)
                    }.let { talkbackHelper.vocalize(it, overallSumCurrencyTb).toString() }
                }

                val accountDisplayName = item.agreementDisplayName
                val accountNumber = item.accountNumber
                val accountName = buildString {
                    // A blank display name falls back to the generic account label.
                    append(accountDisplayName.takeUnless { it.isBlank() } ?: stringResolver.getText(R.string.portfolio_account_name, ""))
                    append(" ")
                    append(accountNumber)
                }

                // Unlike accountName, this starts with the generic label and keeps the display
                // name even when it is blank.
                val accountNameTb = buildString {
                    append(stringResolver.getText(R.string.portfolio_account_name, ""))
                    append(" ")
                    append(accountDisplayName)
                    append(" ")
                    append(accountNumber)
                }

                val diff: MoneyDiff? = when (item) {
                    is PositionSummary.StockAndFund -> item.fullDiff
                    is PositionSummary.Bond -> item.fullDiff
                    is PositionSummary.CurrencyItem -> null
                }
                val isOverallSumVisible = overallSum != null
                // Currency positions need only a market label; other positions also need a total,
                // so a missing fullPrice hides their prices and, through isDiffVisible, their
                // diff.
                val isPricesVisible = if (item is PositionSummary.CurrencyItem) priceRange != null else overallSum != null && priceRange != null
                val isDiffVisible = isPricesVisible && diff != null
                add(PortfolioAssetViewObject(countAndBalance, countAndBalanceTb, priceRange, offerPriceRange, overallSum, overallSumTb, diff, accountName, accountNameTb, isPricesVisible, isOverallSumVisible, isDiffVisible))
            }
        }
    }

    private fun marketLabel(item: PositionSummary.CurrencyItem): String? {
        return when (item.marketType) {
            MarketType.FX -> stringResolver.getText(R.string.market_fx, "")
            MarketType.OTC -> stringResolver.getText(R.string.market_otc, "")
            else -> null
        }
    }

    private fun buildOfferDescription(offer: String, currentOffer: String) = buildString {
        append(stringResolver.getText(R.string.portfolio_offer_description, ""), " ")
        append(offer, " ", stringResolver.getText(R.string.portfolio_current_price_description, ""), " ", currentOffer)
    }

    /**
     * RUB uses the app's ruble resource; other codes use Currency.symbol, which depends on the
     * default locale.
     */
    private fun currencySymbol(currency: Currency): String = if (currency.currencyCode == "RUB") stringResolver.getText(R.string.ruble_symbol, "") else currency.symbol

    /**
     * Shows as many fraction digits as the number's scale, e.g. 1.50 keeps 2 and 10 keeps 0;
     * unlike the currency count, there is no upper limit.
     */
    private fun BigDecimal.formatCount() = formatNumber(0.coerceAtLeast(remainder(BigDecimal.ONE).scale()), withDelimiter = false)

    private companion object {
        // Upper bound on fraction digits shown for currency position counts.
        const val CURRENCY_MAX_PRECISION = 2
    }
}
