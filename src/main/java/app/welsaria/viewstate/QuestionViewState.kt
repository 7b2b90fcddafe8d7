/*
 * Question state whose answers list is typed Any, unchecked per element.
 */
package app.welsaria.viewstate

data class QuestionViewState(
    val id: Long,
    val surveyId: Long,
    val answers: List<Any>
)
