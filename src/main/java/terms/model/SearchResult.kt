package terms.model

/**
 * Holds either the matched terms or, for NoResults, the default topic links.
 */
sealed class SearchResult {
    data class Terms(val terms: List<TermModel>) : SearchResult()
    data class NoResults(val defaultTopicLinks: List<LinkModel>) : SearchResult()
}
