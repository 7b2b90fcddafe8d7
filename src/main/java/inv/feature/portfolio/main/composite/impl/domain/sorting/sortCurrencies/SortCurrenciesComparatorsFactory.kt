/*
 * Orders currency assets first by the key and order of CurrencyOrderComparator, then, only for
 * ties, by currency code.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortCurrencies

import currency.order.CurrencyOrderComparator
import app.currency6.CurrencyAsset
import java.util.Comparator
import sorting.AssetComparatorFactory

class SortCurrenciesComparatorsFactory: AssetComparatorFactory<CurrencyAsset> {
    private val orderComparator = CurrencyOrderComparator()
    /**
     * Tie-breaker on the natural compareTo of currencyCode; two assets with equal order keys and
     * equal codes compare as equal.
     */
    private val codeComparator = Comparator<CurrencyAsset> { first, second ->
        first.currencyCode.compareTo(second.currencyCode)
    }

    override fun createComparator(): Comparator<CurrencyAsset> {
        return Comparator.comparing(orderComparator::keyExtractor, orderComparator)
            .thenComparing(codeComparator)
    }

}
