package app.welsaria.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import app.recycler.BaseViewHolder
import app.welsaria.viewstate.AnswerViewState
import ru.melrano.investor.R

/**
 * An answer of a test question: its text with its check, and a help mark when the answer has a
 * note. A check change goes to [onAnswerChecked] with the answer's id; the help mark hands the
 * answer's text and note to [onTextChanged], which shows them.
 */
class AnswerViewHolder(
    view: View,
    private val onTextChanged: (String, String) -> Unit,
    private val onAnswerChecked: (Long, Boolean) -> Unit,
) : BaseViewHolder<Any>(view) {

    private val answer: CheckBox = view.findViewById<CheckBox>(R.id.cb_answer)!!
    private val help: TextView = view.findViewById<TextView>(R.id.iv_help)!!

    override fun bindItem(item: Any) {
        val state = item as AnswerViewState
        answer.setOnCheckedChangeListener(null)
        answer.text = state.text
        answer.isChecked = state.isChecked
        answer.setOnCheckedChangeListener { _, isChecked -> onAnswerChecked(state.id, isChecked) }
        help.isVisible = state.note.isNotEmpty()
        help.setOnClickListener { onTextChanged(state.text, state.note) }
    }
}
