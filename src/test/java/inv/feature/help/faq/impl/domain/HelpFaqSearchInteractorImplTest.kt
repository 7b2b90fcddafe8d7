/*
 * Tests HelpFaqSearchInteractorImpl against an in-memory repository with fixed FAQ data: two
 * categories holding three questions. The repository's recent-query list is replaced on each save.
 * JUnit builds a new instance for every test, so the list starts empty each time.
 */
package inv.feature.help.faq.impl.domain

import help.faq.HelpFaqCategory
import help.faq2.HelpFaqData
import help.faq2.HelpFaqLinkButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Searching the help FAQ: the questions whose titles hold the query and the categories they stand
 * in are found, and the query joins the recent queries (three at most, a repeat moves to the end).
 */
class HelpFaqSearchInteractorImplTest {

    private val repository = object : HelpFaqConfigRepository {
        var recent = listOf<String>()
        override suspend fun getHelpFaqData() = HelpFaqData(
            listOf(category(1, "Счёт", "Как открыть счёт", "Как закрыть счёт"), category(2, "Карта", "Как пополнить картой")),
            button, button, emptyList(),
        )
        override suspend fun getRecentQueries() = recent
        override suspend fun saveRecentQueries(queries: List<String>) { recent = queries }
    }
    private val interactor = HelpFaqSearchInteractorImpl(repository)

    @Test
    fun findsTheMatchingQuestionsAndTheirCategories() = runBlocking {
        // "закрыть" occurs only in question 11, the second title of category 1.
        val result = interactor.fetchLookupDetails("закрыть")
        assertEquals(listOf("Как закрыть счёт"), result.questions.map { it.title })
        assertEquals(listOf(1), result.categories.map { it.id })
    }

    @Test
    fun keepsTheLastThreeQueriesWithARepeatMovedToTheEnd() = runBlocking {
        // Trace: a; a,b; a,b,c; the repeated b moves to give a,c,b; d gives a,c,b,d, cut to the
        // last three, c,b,d.
        listOf("a", "b", "c", "b", "d").forEach { interactor.fetchLookupDetails(it) }
        assertEquals(listOf("c", "b", "d"), interactor.fetchLookupNames())
    }

    /**
     * Declared after the repository but read only when getHelpFaqData runs, by which time it is
     * initialized.
     */
    private val button = HelpFaqLinkButton("https://help.example", "Помощь", "logo")

    /**
     * Question ids are id*10+i, so category 1 holds 10 and 11 and category 2 holds 20.
     */
    private fun category(id: Int, name: String, vararg titles: String) = HelpFaqCategory(
        id, name, "", "", true,
        titles.mapIndexed { i, title -> HelpFaqCategory.Question(id * 10 + i, title, false, i.toLong(), null, name, id, false, null) },
    )
}
