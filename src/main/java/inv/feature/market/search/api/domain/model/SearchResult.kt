package inv.feature.market.search.api.domain.model

import instrument.Instrument

/**
 * The state of the market search: the instruments found for a query, no result yet, or an error.
 */
sealed interface SearchResult {
    data class Found(val query: String, val instruments: List<Instrument>) : SearchResult

    object NoResults : SearchResult

    /** In the order the search results screen reads them: no internet, loading failure, nothing found. */
    enum class Error : SearchResult {
        NO_INTERNET_CONNECTION,
        LOADING_FAILURE,
        DATA_NOT_FOUND,
    }
}
