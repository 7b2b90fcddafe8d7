/*
 * Serves the catalog and its two searches from one full fetch per call, filtering the fetched
 * terms in memory with case-sensitive prefix matches.
 */
package inv.feature.tutorials.term.domain

import app.repository2.AllCatalogSource
import app.repository2.CatalogSource
import terms.model.SearchResult2
import terms.model.TermsContentModel

class TermInteractorImpl(
    private val termsRepository: AllCatalogSource,
) : CatalogSource {

    override suspend fun fetchCatalog(): TermsContentModel {
        return termsRepository.fetchAll()
    }

    /**
     * Keeps terms whose text begins with the letter, so 'B' keeps "Bond" but not "bond"; an empty
     * match still comes back as Terms, never NotFound.
     */
    override suspend fun searchTermsStartWithLetter(letter: Char): SearchResult2 {
        val result = termsRepository.fetchAll()

        val filteredTerms = result.terms.filter { term ->
            term.term.startsWith(letter)
        }

        return SearchResult2.Terms(
            terms = filteredTerms
        )
    }

    override suspend fun searchTerms(name: String): SearchResult2 {
        val result = termsRepository.fetchAll()

        // A term matches when one of its words starts with the query
        val filteredTerms = result.terms.filter { term ->
            term.term.split(" ").any { word -> word.startsWith(name) }
        }

        // Example: query "pro" keeps "Net profit"; when nothing matches, the catalog's default
        // topics are returned instead.
        return if (filteredTerms.isNotEmpty()) {
            SearchResult2.Terms(
                terms = filteredTerms
            )
        } else {
            SearchResult2.NotFound(result.defaultTopics)
        }
    }
}
