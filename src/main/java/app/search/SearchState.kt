/*
 * Sealed search state, with cases for recent query strings and a FAQ search result.
 */
package app.search

import help.faq2.HelpFaqSearchResult

sealed class SearchState {
    data class LastQueries(val lastQueries: List<String>) : SearchState()
    data class SearchResult(val searchResult: HelpFaqSearchResult) : SearchState()
}
