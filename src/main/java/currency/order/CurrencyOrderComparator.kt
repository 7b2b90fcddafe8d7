package currency.order

import app.currency6.CurrencyAsset

class CurrencyOrderComparator : Comparator<Any> {
    val currencyOrder: List<String> =
        listOf("RUB", "USD", "EUR", "GBP", "CHF", "AUD")

    // Orders the compared values by their integer value
    override fun compare(o1: Any, o2: Any): Int {
        // Arguments that are not Numbers throw ClassCastException. Fractional parts are cut off
        // before comparing.
        return (o1 as Number).toInt().compareTo((o2 as Number).toInt())
    }

    // A currency's place in currencyOrder; currencies missing from it go last
    fun keyExtractor(asset: CurrencyAsset): Int =
        currencyOrder.indexOf(asset.currencyCode).let { if (it == -1) Int.MAX_VALUE else it }
}
