/*
 * Builds the list of questions flagged for chat from every FAQ category, read fresh from the
 * repository on each load.
 */
package inv.feature.help.faq.impl.domain

import app.coroutines.DispatcherProvider
import help.faq.HelpFaqCategory.Question
import kotlinx.coroutines.withContext
import app.portfolio.source.ItemSource
import repository.FaqRepository

class HelpFaqPopularQuestionsInteractorImpl(
    private val faqRepository: HelpFaqConfigRepository,
    private val dispatcherProvider: DispatcherProvider
) : ItemSource {

    /**
     * Questions whose chat flag is not true are left out, and the rest are ordered by chatOrder on
     * the default dispatcher.
     */
    override suspend fun load(): List<Question> = withContext(dispatcherProvider.getDefaultDispatcher()) {
        faqRepository.getHelpFaqData()
            .categories
            .flatMap { it.questions }
            .filter { it.chatQuestion == true }
            .sortedBy { it.chatOrder }
    }
}
