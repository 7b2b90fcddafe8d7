package inv.feature.help.faq.impl.domain

import help.faq2.HelpFaqData

/**
 * The FAQ config (categories, questions and link buttons) and the recent search queries.
 */
interface HelpFaqConfigRepository {
    suspend fun getHelpFaqData(): HelpFaqData

    suspend fun getRecentQueries(): List<String>

    suspend fun saveRecentQueries(queries: List<String>)
}
