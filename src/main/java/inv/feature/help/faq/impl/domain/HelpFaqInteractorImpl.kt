/*
 * Answers FAQ lookups by reading the whole FAQ data from the repository on each call and filtering
 * it in memory on the default dispatcher. It picks out the main questions, one question by id, or
 * all questions of one category. No state is kept between calls, so each result reflects whatever
 * the repository returns at that moment.
 */
package inv.feature.help.faq.impl.domain

import app.coroutines.DispatcherProvider
import help.faq.HelpFaqCategory.Question
import help.faq2.HelpFaqData
import kotlinx.coroutines.withContext
import app.history.remote.HistoryRemoteDataSource
import repository.FaqRepository

class HelpFaqInteractorImpl(
    private val faqRepository: HelpFaqConfigRepository,
    private val dispatcherProvider: DispatcherProvider
) : HistoryRemoteDataSource {

    // Empty unless exactly three questions are marked as main
    override suspend fun fetchHistoryList(): List<Question> = withContext(dispatcherProvider.getDefaultDispatcher()) {
        // Main questions are gathered across every category, and only a flag equal to true counts;
        // they are sorted by their order value.
        faqRepository.getHelpFaqData()
            .categories
            .flatMap { it.questions }
            .filter { it.isMain == true }
            .sortedBy { it.order }
            .takeIf { it.size == 3 } ?: listOf()
    }

    override suspend fun fetchHistoryDetails(questionId: Int, categoryId: Int?): Question? = withContext(dispatcherProvider.getDefaultDispatcher()) {
        faqRepository.getHelpFaqData()
            .categories
            .filter { it.id == categoryId || categoryId == null }
            .flatMap { it.questions }
            .find { it.id == questionId }
    }

    /**
     * Returns the repository data as is, without switching dispatcher.
     */
    override suspend fun fetchFilterOptions(): HelpFaqData {
        return faqRepository.getHelpFaqData()
    }

    /**
     * An unknown categoryId gives an empty list.
     */
    override suspend fun fetchHistoryByPeriod(categoryId: Int): List<Question> = withContext(dispatcherProvider.getDefaultDispatcher()) {
        faqRepository.getHelpFaqData()
            .categories
            .filter { it.id == categoryId }
            .flatMap { it.questions }
    }

}
