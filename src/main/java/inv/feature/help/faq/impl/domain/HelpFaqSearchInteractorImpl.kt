/*
 * Searches FAQ question titles for a query and records each query in a short list of recent
 * searches held by the repository.
 */
package inv.feature.help.faq.impl.domain

import help.faq2.HelpFaqSearchResult
import app.history.remote.LookupDataSource
import repository.FaqRepository

class HelpFaqSearchInteractorImpl(
    private val faqRepository: HelpFaqConfigRepository,
) : LookupDataSource {

    override suspend fun fetchLookupDetails(query: String): HelpFaqSearchResult {
        val categories = faqRepository.getHelpFaqData()
            .categories
            .filter { category -> category.questions.any { it.title.contains(query) } }
        val questions = categories
            .flatMap { it.questions }
            .filter { it.title.contains(query) }
        // Every search is recorded, even one with no results.
        saveRecentQuery(query)
        return HelpFaqSearchResult(questions, categories)
    }

    override suspend fun fetchLookupNames(): List<String> {
        return faqRepository.getRecentQueries()
    }

    suspend fun saveRecentQuery(query: String) {
        val currentQueries = faqRepository.getRecentQueries()
        // The query moves to the end; the oldest one is dropped once three are stored
        val queries = currentQueries.toMutableList().apply {
            // Stored [a, b, c] with query b becomes [a, c, b]; with query d it becomes [b, c, d].
            remove(query)
            if (size == 3) {
                removeFirst()
            }
            add(query)
        }
        faqRepository.saveRecentQueries(queries)
    }


}
