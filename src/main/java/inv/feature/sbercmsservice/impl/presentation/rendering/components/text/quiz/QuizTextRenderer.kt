/*
 * For quiz-styled text components, this adjusts the accessibility of an answer option after the
 * wrapped renderer has bound the view. It does nothing more for other components. Before an answer
 * is given, it adds a labelled TalkBack click action. After an answer is given, it removes that
 * action and sets a spoken description stating the selection and whether it was correct, or
 * marking the correct option. It then installs a hover listener.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering.components.text.quiz

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import inv.feature.sbercmsservice.api.domain.models.component.Component
import quiz.renderers.AccessibilityHoverListener
import quiz.renderers.BaseQuizRenderer
import quiz.renderers.DelegatingQuizRenderer
import ru.melrano.investor.R

internal class QuizTextRenderer(
    renderer: BaseQuizRenderer
) : DelegatingQuizRenderer(renderer) {

    override fun bind(view: View, component: Component) {
        // The base binding always runs first, so components that fail the guards below keep
        // exactly what the wrapped renderer set.
        super.bind(view, component)

        if (!QuizStyleId.isQuizStyle(component.style?.styleId)) return
        if (component !is Component.Text) return

        with(view) {
            // A null userAnswer means the quiz is still unanswered, so the option is announced as
            // selectable.
            if (userAnswer == null) {
                // Для TalkBack у варианта ответа появляется действие "выбрать ответ"
                ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        // ACTION_CLICK with a custom label leaves the click itself unchanged and
                        // only replaces the phrase TalkBack reads for it.
                        info.addAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK,
                                context.getString(R.string.sbercmsservice_select_answer)
                            )
                        )
                    }
                })
            } else {
                // This drops the select-answer action added while the quiz was unanswered.
                ViewCompat.setAccessibilityDelegate(this, null)
                val isSelected = component.id == userAnswer?.componentId
                if (isSelected) {
                    // A null correctness flag is announced as a wrong answer.
                    val isCorrect = userAnswer?.isCorrectAnswer ?: false
                    val correctness =
                        if (isCorrect) context.getString(R.string.sbercmsservice_correct_answer)
                        else context.getString(R.string.sbercmsservice_wrong_answer)

                    // The result reads "<selected>, <correct/wrong>: <option text>"; a null text
                    // leaves nothing after the colon.
                    contentDescription =
                        "${context.getString(R.string.sbercmsservice_selected)}, " +
                            "$correctness: ${component.text ?: ""}"
                } else {
                    val isCorrectComponent = QuizStyleId.styleIdOf(
                        component.style?.styleId
                    ) == QuizStyleId.QUIZ_TRUE

                    // Unselected options that are not marked QUIZ_TRUE get no new description
                    // here.
                    if (isCorrectComponent) {
                        contentDescription =
                            "${context.getString(R.string.sbercmsservice_correct_answer)}: " +
                                "${component.text ?: ""}"
                    }
                }

                setOnHoverListener(AccessibilityHoverListener())
            }
        }
    }
}
