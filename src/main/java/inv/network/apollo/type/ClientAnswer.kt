/*
 * Survey answer input where only code may be omitted, defaulting to Optional.Absent rather than an
 * explicit null.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

data class ClientAnswer(
    /**
     * ID опроса клиента
     */
    val surveyId: kotlin.Long,
    /**
     * Код опроса
     */
    val code: Optional<String?> = Optional.Absent,
    val type: QuestionnaireType,
    val questionAnswers: List<QuestionAnswer>,
)
