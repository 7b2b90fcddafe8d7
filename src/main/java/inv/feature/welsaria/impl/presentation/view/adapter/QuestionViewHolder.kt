/*
 * Shows a survey question as a nested answer list; each bind refills the inner adapter with the
 * question's answers.
 */
package inv.feature.welsaria.impl.presentation.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import app.welsaria.viewstate.QuestionViewState

class QuestionViewHolder(
    view: View,
    val onTextChanged: (String, String) -> Unit,
    val onAnswerSelected: (questionId: Long, surveyId: Long, answerId: Long, isChecked: Boolean) -> Unit
) : BaseViewHolder<QuestionViewState>(view) {

    val answerAdapter: WelsaRiaAnswerAdapter =
        WelsaRiaAnswerAdapter(onTextChanged) { answerId, isChecked ->
            item?.run { onAnswerSelected(id, surveyId, answerId, isChecked) }
        }

    /**
     * Throws unless the view is a RecyclerView.
     */
    init {
        (view as RecyclerView).swapAdapter(answerAdapter, false)
    }

    override fun bindItem(item: QuestionViewState) {
        answerAdapter.submitList(item.answers)
    }
}
