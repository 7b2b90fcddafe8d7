/*
 * Shows one answer's vote count as an editable number field with minus and plus buttons, and
 * reports each new count as a "CLICK" event carrying the count. Typed counts are kept between zero
 * and the answer's votes plus the remaining votes by a text watcher that is attached only while
 * the field has focus when bound. Each bind first detaches the watcher and the button and focus
 * listeners left by the previous binding, then reattaches them for the current state. Recycling
 * runs the same detach step.
 */
package inv.feature.corpactionsmeeting.impl.presentation.voting.cell

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.bindings.InputFieldPairBinding
import app.cells.BindableItem
import kotlin.lazy as LazyValue
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.melrano.investor.R
import meltenor.state.MelteNorVotesSelectorCellState
import app.text4.TextFormatKt.formatQuantity
import app.voting2.SelectorFocusListener

/** The field's text input. */
private val DesignTextInputBaseField.editText get() = valueView

/**
 * List cell for one cumulative-voting answer, bound to an InputFieldPairBinding built from the
 * field view.
 */
class MelteNorVotesSelectorCell(
    val votesSelector: MelteNorVotesSelectorCellState
) : BindableItem<InputFieldPairBinding>(0) {

    /**
     * Created once per cell on first use, so every bind of this cell reuses the same watcher
     * instance.
     */
    @get:JvmName("getCountTextWatcher2")
    internal val countTextWatcher by LazyValue { CountTextWatcher() }

    // Clamps typed vote counts and reports them while the field has focus.
    inner class CountTextWatcher : TextWatcher {
        /**
         * Set only when a bind finds the field focused and cleared on unbind; while it is null,
         * afterTextChanged ignores edits.
         */
        @JvmField
        var inputField: DesignTextInputBaseField? = null
        /**
         * Must be non-null whenever inputField is set, or afterTextChanged throws from
         * requireNotNull.
         */
        @JvmField
        var owner: MelteNorVotesSelectorCell? = null
        /**
         * Count parsed from the text just before each edit, with 0 for blank or non-numeric text;
         * afterTextChanged compares the clamped new count against it.
         */
        var lastCount = 0L

        override fun afterTextChanged(s: Editable?) {
            // Blank text reads as 0, and text that does not parse as a Long reads as
            // Long.MAX_VALUE so the clamp lowers it to the maximum; for example, a 20-digit number
            // becomes maxVotes.
            val newCount = s?.takeIf { it.isNotBlank() }?.toString()?.let { it.toLongOrNull() ?: Long.MAX_VALUE } ?: 0L
            inputField?.let { inputField ->
                val owner = requireNotNull(this.owner)
                val clippedNewCount = clampVotes(newCount, owner.votesSelector)
                // Example: votes 5 and remaining 0 give a maximum of 5; typing "56" after "5"
                // clamps to 5, which equals lastCount, so no event is sent and the field goes back
                // to "5".
                if (lastCount != clippedNewCount) {
                    owner.dispatchEvent("CLICK", listOf(clippedNewCount))
                } else {
                    // The clamped count is unchanged, so put the previous text back into the field.
                    val newText = clippedNewCount.toString()
                    val previousText = inputField.getValueText()?.toString().orEmpty()
                    if (previousText != newText) {
                        // The watcher is removed around setValueText so that restoring the text
                        // does not call afterTextChanged again.
                        inputField.removeTextWatcher(this)
                        inputField.setValueText(newText)
                        // Puts the cursor after the restored digits.
                        inputField.setTextSelection(newText.length)
                        inputField.addTextWatcher(this)
                    }
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Runs before afterTextChanged for the same edit, which is where lastCount gets its
            // value.
            lastCount = s?.toString()?.toLongOrNull() ?: 0L
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    companion object {
        // Limits the count to the range from zero to the answer's votes plus the remaining ones.
        internal fun clampVotes(newCount: Long, votesSelector: MelteNorVotesSelectorCellState): Long {
            // Example: 3 votes already on this answer plus 4 remaining gives a maximum of 7, so 9
            // clamps to 7 and -2 clamps to 0.
            val maxVotes = votesSelector.answer.votes + votesSelector.remainingVotes
            return when {
                newCount <= 0 -> 0
                newCount > maxVotes -> maxVotes
                else -> newCount
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.corp_actions_votes_selector
    }

    override fun createBinding(view: View) = InputFieldPairBinding(
        view as DesignTextInputBaseField,
        view,
    )

    override fun bind2(holder: InputFieldPairBinding, position: Int) {
        // Clears whatever the previous binding attached before new listeners are set.
        holder.unbindView()
        holder.inputField.apply {
            val actualValueText = getValueText()
            val expectedValueText = votesSelector.answer.votes.toString()
            // Writes the text only when it differs, leaving the cursor alone when the field
            // already shows the right count.
            if (actualValueText != expectedValueText) {
                setValueText(expectedValueText)
                val newVotes = expectedValueText
                // The cursor goes to the end only when the user is editing the field.
                if (newVotes.isNotBlank() && editText.isFocused) {
                    setTextSelection(newVotes.length)
                }
            }

            setHintTextProvider(CharSequenceProvider(votesSelector.answer.cumulatives.label))

            setSubtitleVisible(true)
            setSubtitleText(
                formatQuantity(
                    this@MelteNorVotesSelectorCell.getContext2().resources,
                    R.plurals.ca_voting_cumulative_remaining_votes,
                    votesSelector.remainingVotes,
                    votesSelector.remainingVotes
                )
            )
            // The count is taken at bind time, so the buttons send that value minus or plus one no
            // matter what text is in the field.
            val currentCount = votesSelector.answer.votes
            val countMin = 0L
            setCounterMinusButtonEnabled(currentCount > countMin)
            setCounterMinusButtonClickListener {
                dispatchEvent("CLICK", listOf(currentCount - 1))
            }
            // In effect the button is enabled while remainingVotes is above zero.
            setCounterPlusButtonEnabled(currentCount < currentCount + votesSelector.remainingVotes)
            setCounterPlusButtonClickListener {
                dispatchEvent("CLICK", listOf(currentCount + 1))
            }

            // Typed input is watched only if the field is focused at bind time; otherwise any
            // earlier attachment is removed and its references are cleared.
            if (editText.isFocused) {
                countTextWatcher.inputField = this
                countTextWatcher.owner = this@MelteNorVotesSelectorCell
                addTextWatcher(countTextWatcher)
            } else {
                countTextWatcher.inputField?.removeTextWatcher(countTextWatcher)
                countTextWatcher.inputField = null
                countTextWatcher.owner = null
            }

            setFocusChangeListener(SelectorFocusListener(
                this@MelteNorVotesSelectorCell,
                holder,
            ))
        }
    }

    override fun onViewRecycled(holder: InputFieldPairBinding) {
        holder.unbindView()
    }

    /**
     * Detaches the watcher both from the field it last recorded and from this holder's field,
     * since these can be different views after recycling.
     */
    private fun InputFieldPairBinding.unbindView() {
        countTextWatcher.inputField?.removeTextWatcher(countTextWatcher)
        countTextWatcher.inputField = null
        countTextWatcher.owner = null
        inputField.editText.onFocusChangeListener = null
        inputField.apply {
            removeTextWatcher(countTextWatcher)
            setCounterPlusButtonClickListener(null)
            setCounterMinusButtonClickListener(null)
        }
    }

    /**
     * Hands the new cell's state to the list as the change payload.
     */
    override fun getChangePayload(other: BindableItem<*>): Any {
        return (other as MelteNorVotesSelectorCell).votesSelector
    }

    /**
     * Identity is the answer's cumulatives label, so a changed vote count for the same answer is
     * treated as an update of the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            javaClass != other.javaClass -> false
            else -> {
                other as MelteNorVotesSelectorCell
                // Cells for the same answer count as the same item.
                votesSelector.answer.cumulatives.label == other.votesSelector.answer.cumulatives.label
            }
        }
    }
}
