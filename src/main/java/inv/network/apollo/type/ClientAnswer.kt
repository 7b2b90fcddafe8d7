package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Only code may be omitted; type and questionAnswers must always be given.
 */
data class ClientAnswer(
    /**
     * ID опроса клиента
     */
    val surveyId: Long,
    /**
     * Код опроса
     */
    val code: r_2<String?> = r_2.a_2,
    val type: QuestionnaireType,
    val questionAnswers: List<QuestionAnswer>,
)
