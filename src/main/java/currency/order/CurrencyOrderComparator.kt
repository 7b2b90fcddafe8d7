package currency.order

class CurrencyOrderComparator : Comparator<Any> {
    val currencyOrder: List<String> =
        listOf("RUB", "USD", "EUR", "GBP", "CHF", "AUD")

    // Orders the compared values by their integer value
    override fun compare(o1: Any, o2: Any): Int {
        // Arguments that are not Numbers throw ClassCastException. Fractional parts are cut off
        // before comparing.
        return (o1 as Number).toInt().compareTo((o2 as Number).toInt())
    }
}
