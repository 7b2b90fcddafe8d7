/*
 * Pairs the questions and the categories found by one FAQ search.
 */
package help.faq2

import help.faq.HelpFaqCategory

data class HelpFaqSearchResult(
    val questions: List<HelpFaqCategory.Question>,
    val categories: List<HelpFaqCategory>,
)
