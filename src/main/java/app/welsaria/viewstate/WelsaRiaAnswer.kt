/*
 * Answer data with id, text, note and checked flag, compared by value.
 */
package app.welsaria.viewstate

data class WelsaRiaAnswer(
    val answerId: Long,
    val text: String,
    val note: String,
    val isChecked: Boolean
)
