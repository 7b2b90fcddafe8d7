package inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz

import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.api.domain.models.quiz.UserAnswer

/**
 * Возвращает true, если ответ уже дан и компонент либо выбран пользователем,
 * либо является правильным вариантом
 */
internal object QuizAnswerChecker {
    @JvmStatic
    fun isCorrectAnswer(component: Component, userAnswer: UserAnswer?): Boolean {
        // No answer yet means false for every option.
        userAnswer ?: return false
        // With an answer, both the picked option and any QUIZ_TRUE option return true, so two
        // options can be true at once.
        return component.id == userAnswer.componentId ||
            QuizStyleId.styleIdOf(component.style?.styleId) == QuizStyleId.QUIZ_TRUE
    }
}
