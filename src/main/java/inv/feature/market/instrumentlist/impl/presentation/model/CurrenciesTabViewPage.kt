package inv.feature.market.instrumentlist.impl.presentation.model

/**
 * A page of the currencies list: the currencies ordered by their close or by their last price.
 * Passed to the page fragment as a serializable argument.
 */
enum class CurrenciesTabViewPage {
    BY_CLOSE,
    BY_LAST
}
