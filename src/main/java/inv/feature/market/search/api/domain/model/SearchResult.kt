package inv.feature.market.search.api.domain.model

import instrument.Instrument

/**
 * The state of the market search: the instruments found for a query, no result yet, or an error.
 */
sealed interface SearchResult {
    data class Found(val query: String, val instruments: List<Instrument>) : SearchResult

    object NoResults : SearchResult

    enum class Error : SearchResult {
        DATA_NOT_FOUND,
        NO_INTERNET_CONNECTION,
        LOADING_FAILURE,
    }
}
