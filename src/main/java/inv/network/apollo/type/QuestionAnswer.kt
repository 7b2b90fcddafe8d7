/*
 * Pairs one question id with a list of answer ids, which may be empty.
 */
package inv.network.apollo.type

data class QuestionAnswer(
  val questionId: kotlin.Long,
  val answerIds: List<kotlin.Long>
)
