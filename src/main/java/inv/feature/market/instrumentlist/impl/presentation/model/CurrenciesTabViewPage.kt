package inv.feature.market.instrumentlist.impl.presentation.model

/**
 * A page of the currencies list: the currencies ordered by their close or by their last price.
 * Passed to the page fragment as a serializable argument.
 */
enum class CurrenciesTabViewPage {
    BY_CLOSE,
    BY_LAST;

    companion object {
        /** The tabs' names for the pages: the today tab is the first page, the tomorrow tab the second. */
        @JvmField
        val TODAY = BY_CLOSE

        @JvmField
        val TOMORROW = BY_LAST
    }
}
