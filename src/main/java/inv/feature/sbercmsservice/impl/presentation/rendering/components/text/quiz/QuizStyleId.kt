package inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz

/**
 * The style ids of a CMS text component that is a quiz answer option: the right answer or a
 * wrong one.
 */
enum class QuizStyleId(val id: String) {
    QUIZ_TRUE("quizTrue"),
    QUIZ_FALSE("quizFalse");

    companion object QuizStyleMatcher {
        @JvmField
        val matcher: QuizStyleMatcher = this

        /** The quiz style with the id styleId, or null for any other style. */
        fun fromId(styleId: String?): QuizStyleId? = entries.firstOrNull { it.id == styleId }

        fun styleIdOf(styleId: String?): QuizStyleId? = fromId(styleId)

        fun isQuizStyle(styleId: String?): Boolean = fromId(styleId) != null
    }
}
