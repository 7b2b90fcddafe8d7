/*
 * Turns filled positions into per-agreement currency holdings. For each agreement, opened
 * positions with a currency are grouped by currency and their quantities summed. Each group
 * becomes a CurrencyAsset, converted to rubles with the result's exchanger and named from the
 * fetched balances. Agreements keep their given order, and each agreement's assets are sorted on
 * their own.
 */
package inv.feature.portfolio.core.impl.domain.processor

import app.agreement.CurrencyAsset
import app.position.filled.FilledPositionResult
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import app.money2.Money as Money2
import app.money2.rubCurrency
import decimals.isZero
import app.portfolio.data.BpifRepository2
import app.portfolio5.CurrencyOrderComparator
import app.portfolio5.PositionFilters
import java.math.BigDecimal

/**
 * Процессор для обработки и расчета валютных показателей
 */
class CurrencyProcessor(
    private val rateSource: BpifRepository2
) {

    @JvmField
    val currencyCodes = listOf("RUB", "USD", "EUR", "GBP", "CHF", "AUD")

    /**
     * Вычисление всех сумм через конвертацию
     */
    suspend fun processAgreements(
        agreements: List<Agreement>,
        result: FilledPositionResult,
    ): List<CurrencyAsset> {
        val allPositions = result.filledPositions
        val exchanger = result.exchanger
        // Balances are fetched once per call and shared by all agreements. A null answer becomes
        // an empty map, so each lookup misses and the name falls back to the currency code.
        val balances = rateSource.fetchBalances().orEmpty()

        val accumulatedData = mutableListOf<CurrencyAsset>()
        for (agreement in agreements) {
            // Positions are first narrowed to this agreement, then filtered again with a null
            // mode.
            val selectPositions = PositionFilters.selectPositionsForMode(PositionFilters.filterByAgreement(allPositions, agreement), null)

            val currencyAssets = PositionFilters.openedPositions(selectPositions)
                .filter { item -> item.position.currency != null }
                .groupBy { item -> requireNotNull(item.position.currency) }
                .toMutableMap().apply {
                    // Rubles are always added, so every agreement yields a RUB entry even with no
                    // ruble positions.
                    putIfAbsent(rubCurrency, emptyList())
                }
                .mapNotNull { (currency, items) ->
                    val currencyQuantity = items
                        .fold(BigDecimal.valueOf(0)) { acc, item ->
                            acc + item.position.quantity
                        }

                    // Zero totals are dropped for all currencies but rubles. For example, USD
                    // positions of +10 and -10 sum to 0 and are skipped, while RUB with no
                    // positions stays at a zero balance.
                    if (currencyQuantity.isZero() && currency != rubCurrency) {
                        return@mapNotNull null
                    }

                    val m = Money2(currencyQuantity, currency)
                    val balance = balances[currency]
                    // The blocked amount is summed over all selected positions, not only the
                    // opened ones. The available count is the total minus that amount: a total of
                    // 100 with 30 blocked gives 70.
                    val mtmCurrency = PositionFilters.sumByCurrency(currency, selectPositions)

                    CurrencyAsset(
                        agreementId = agreement.number,
                        name = balance?.basicName ?: currency.currencyCode,
                        iconUrl = balance?.logoUrlSmall,
                        balance = m,
                        exchangedBalance = exchanger.convert(m, rubCurrency),
                        availableCount = currencyQuantity - mtmCurrency,
                        blockedCount = mtmCurrency,
                        totalCount = currencyQuantity,
                        currency = currency,
                        exchangeRate = exchanger.rate(currency, rubCurrency),
                    )
                }

            // Sorting happens within one agreement, so the final list stays grouped by agreement
            // in input order. Ties in CurrencyOrderComparator fall back to alphabetical currency
            // code.
            accumulatedData += currencyAssets.sortedWith(
                CurrencyOrderComparator<CurrencyAsset>(this)
                    .thenComparing { cd1, cd2 ->
                        cd1.currency.currencyCode
                            .compareTo(cd2.currency.currencyCode)
                    }
            )
        }
        return accumulatedData
    }
}
