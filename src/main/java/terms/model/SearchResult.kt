/*
 * Search outcome that holds either the matching terms or, in NotFound, a list of default topic
 * links.
 */
package terms.model

sealed class SearchResult2 {
    data class Terms(val terms: List<TermModel>) : SearchResult2()
    data class NotFound(val defaultTopicLinks: List<LinkModel>) : SearchResult2()
}
