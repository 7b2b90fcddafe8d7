package interaction

/**
 * Receives what the user does with a story's interactive parts: a quiz or timer coming into view
 * and a quiz answer.
 */
interface InteractionHandler {
    fun onQuizShown(storyId: String)

    fun onQuizAnswerClick(screenName: String, quizName: String, isRightAnswer: Boolean)

    fun onTimerShown(storyId: String)
}
