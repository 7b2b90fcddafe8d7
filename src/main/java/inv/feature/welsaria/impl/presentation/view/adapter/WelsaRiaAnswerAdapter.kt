/*
 * Builds the inner answer list for a question from mixed items: a delegate is chosen per item by
 * its type, title states get a header row and answer states get an answer row wired to the text
 * and check callbacks.
 */
package inv.feature.welsaria.impl.presentation.view.adapter

import app.feed.comment.MultiViewHolder
import app.recycler.FunctionalAdapterDelegate
import app.welsaria.viewholder.AnswerViewHolder
import app.welsaria.viewstate.AnswerViewState
import app.welsaria.viewstate.QuestionTitleViewState
import inv.coreui.adapter.BaseAdapter
import ru.melrano.investor.R
import unnamed.FunctionLibrary.inflate

class WelsaRiaAnswerAdapter(
    val onTextChanged: (String, String) -> Unit,
    val onAnswerChecked: (Long, Boolean) -> Unit
) : BaseAdapter<Any>() {

    init {
        // Header rows only display; no callbacks are passed to them.
        addDelegate(
            FunctionalAdapterDelegate(
                {
                    MultiViewHolder(
                        inflate(it, R.layout.welsaria_question_header_item, it, false),
                        1
                    )
                },
                { it is QuestionTitleViewState }
            )
        )
        addDelegate(
            FunctionalAdapterDelegate(
                {
                    // Both callbacks are forwarded unchanged, so text edits and check changes
                    // reach whoever built this adapter.
                    AnswerViewHolder(
                        inflate(
                            it,
                            R.layout.welsaria_answer_item,
                            it,
                            false
                        ), onTextChanged, onAnswerChecked
                    )

                },
                { it is AnswerViewState }
            )
        )
    }
}
