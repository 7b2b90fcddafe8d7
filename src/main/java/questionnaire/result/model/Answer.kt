/*
 * Holds one answer option; all fields have defaults, so Answer() is valid.
 */
package questionnaire.result.model

data class Answer(
    val id: Long? = null,
    val text: String = "",
    val note: String = "",
)
