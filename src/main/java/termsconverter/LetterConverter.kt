package termsconverter

import app.glossary.model.GlossaryItem
import f21.DeviceStorage
import terms.model.SearchResult2

/**
 * Lays out a search result: the matching terms, collapsed; or, when nothing matched, the
 * no-result row followed by the default topic links.
 */
class LetterConverter(private val storage: DeviceStorage) {

    fun convert(result: SearchResult2): List<GlossaryItem> = when (result) {
        is SearchResult2.Terms -> result.terms.map { TermConverter.toTerm(it, storage) }
        is SearchResult2.NotFound ->
            listOf(GlossaryItem.Empty) + result.defaultTopicLinks.map { TermConverter.toLink(it, storage) }
    }
}
