/*
 * Shows a question's text in a single text view, and treats two question cells as the same item
 * when their texts are equal.
 */
package inv.feature.corpactionsmeeting.impl.presentation.voting.cell

import android.view.View
import android.widget.TextView
import app.viewbinding.TextPairBinding
import app.cells.BindableItem
import ru.melrano.investor.R

class VelnoTroQuestionCell(
    val questionText: String
): BindableItem<TextPairBinding>(0) {

    override fun getLayoutRes(): Int {
        return R.layout.corp_actions_question_item
    }

    /**
     * The layout root is the TextView, passed for both binding slots.
     */
    override fun createBinding(view: View) = TextPairBinding(
        view as TextView,
        view
    )

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            javaClass != other.javaClass -> false
            else -> {
                other as VelnoTroQuestionCell
                questionText == other.questionText
            }
        }
    }

    override fun bind2(holder: TextPairBinding, position: Int) {
        holder.secondText.apply {
            // The text is set on every bind, so a reused view always shows this cell's question.
            text = questionText
        }
    }
}
