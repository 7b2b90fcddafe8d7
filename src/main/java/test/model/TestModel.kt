/*
 * A test tied to a content id, holding its list of questions.
 */
package test.model

data class TestModel(
    val contentId: Int,
    val question: List<TestQuestionModel>
)
