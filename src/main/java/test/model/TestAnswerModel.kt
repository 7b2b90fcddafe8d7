/*
 * One selectable answer option, identified by id and shown with its text.
 */
package test.model

data class TestAnswerModel(
    val id: Int,
    val text: String
)
