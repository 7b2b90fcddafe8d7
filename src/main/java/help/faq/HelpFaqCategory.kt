/*
 * Data model for a help FAQ category and its questions, each of which repeats its category's name
 * and id.
 */
package help.faq

data class HelpFaqCategory(
    val id: Int,
    val title: String,
    val imageResName: String,
    val description: String,
    val isMain: Boolean?,
    val questions: List<Question>,
) {

    data class Question(
        val id: Int,
        val title: String,
        val isMain: Boolean?,
        val order: Long?,
        val paragraphs: List<Paragraph>?,
        val categoryName: String,
        val categoryId: Int,
        val chatQuestion: Boolean?,
        val chatOrder: Int?
    ) {

        /**
         * Every paragraph field is nullable, so consumers must handle any missing part.
         */
        data class Paragraph(val title: String?, val text: String?, val imageURL: String?)
    }
}
