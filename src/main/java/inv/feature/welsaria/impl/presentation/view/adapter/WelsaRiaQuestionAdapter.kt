/*
 * Shows a list of QuestionViewState items through a single delegate, so every row is a
 * QuestionViewHolder inflated from the question layout. Both answer callbacks go unchanged into
 * each holder, which reports answer selections and changes to the adapter's owner.
 */
package inv.feature.welsaria.impl.presentation.view.adapter

import inv.coreui.adapter.BaseAdapter
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import unnamed.FunctionLibrary
import app.welsaria.viewstate.QuestionViewState

class WelsaRiaQuestionAdapter(
    private val onAnswerSelected: (str: String, guid: String) -> Unit,
    private val onAnswerChanged: (
        questionId: Long,
        questionGuid: Long,
        answerGuid: Long, userAnswer: Boolean
    ) -> Unit
) : BaseAdapter<QuestionViewState>() {

    init {
        // The check matches the adapter's own item type, so this delegate handles every item.
        addDelegate(FunctionalAdapterDelegate(
            { parent ->
                QuestionViewHolder(
                    FunctionLibrary.inflate(parent, R.layout.welsaria_question_item, parent, false),
                    onAnswerSelected,
                    onAnswerChanged
                )
            },
            { it is QuestionViewState }
        ))
    }

}
