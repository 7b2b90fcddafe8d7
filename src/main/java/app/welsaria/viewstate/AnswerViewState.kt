/*
 * Answer row state; equality covers all five fields, including isChecked.
 */
package app.welsaria.viewstate

data class AnswerViewState(
    val id: Long,
    val text: String,
    val note: String,
    val hasMultipleCorrectAnswers: Boolean,
    val isChecked: Boolean
)
