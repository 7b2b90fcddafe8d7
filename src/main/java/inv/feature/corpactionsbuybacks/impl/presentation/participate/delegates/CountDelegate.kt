/*
 * Drives the field for the number of lots to tender and keeps it between zero and the
 * participant's available count. The minus, plus and max controls write through updateCount. Typed
 * text reaches the view model through CountTextWatcher. Count states flag errors on the field and
 * show a snackbar anchored above the bottom bar. limit is re-read from participantState on each
 * use, so every check uses the latest available count.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateViewModel
import java.math.BigDecimal
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.pellalor.nova.core.utils.CharSequenceResProvider
import ru.melrano.investor.R
import screen.ParticipateCountFieldBinding
import app.snackbar.Snackbar
import com.google.android.material.snackbar.BaseTransientBottomBar
import unnamed.formatNumber
import unnamed.toLongClamped

class CountDelegate(
    internal val viewModel: BuybackParticipateViewModel,
    internal val binding: ParticipateCountFieldBinding,
    root: LinearLayout
) {
    private val root: View = root
    /** The bottom bar the count's snackbars show above. */
    internal val snackbarAnchor: View get() = root
    @JvmField
    internal val textWatcher = CountTextWatcher(viewModel, binding.countField)
    internal var countListener: Snackbar? = null
    internal var ignoreChanges: Boolean = false

    /**
     * A negative count shows as "0" rather than its own value.
     */
    internal fun formatCount(): String {
        return if (viewModel.count > 0) viewModel.count.toString() else "0"
    }

    /**
     * A missing participant gives a limit of 0. The BigDecimal count is clamped into the Long
     * range.
     */
    internal val limit: Long
        get() = (viewModel.participantState.value?.count ?: BigDecimal.ZERO).toLongClamped()

    fun bindFragment(fragment: Fragment) {
        binding.countField.apply {
            setCounterMinusButtonClickListener {
                // A step happens only if the result stays within 0..limit. For example, with count
                // 0 and limit 5, minus gives -1 and does nothing. With count 5, plus gives 6 and
                // does nothing.
                if (viewModel.count - 1 in 0..limit) {
                    viewModel.updateCount(viewModel.count - 1)
                }
            }
            setCounterPlusButtonClickListener {
                if (viewModel.count + 1 in 0..limit) {
                    viewModel.updateCount(viewModel.count + 1)
                }
            }
            binding.maxCount.setOnClickListener {
                // Setting the text also fires the text watcher, which calls updateCount with the
                // same value.
                binding.countField.valueText = limit.toString()
                viewModel.updateCount(limit)
            }
            counterButtonsVisible = true
            setHintTextProvider(CharSequenceResProvider(R.string.corp_action_participate_lots_count))
            valueText = formatCount()
            // The label switches to the small style when the field is focused or holds text, and
            // to the large style only when it is both unfocused and empty.
            setFocusChangeListener { isFocused ->
                binding.countField.labelTextAppearance =
                    if (isFocused || !binding.countField.valueText.isNullOrEmpty()) {
                        R.style.DS_BodyXSmallMedium
                    } else {
                        R.style.DS_BodyMediumMedium
                    }
            }
        }
        viewModel.participantState.observe(fragment.viewLifecycleOwner) { participant ->
            with(binding.countField) {
                // The field is editable only when the participant allows at least two lots. With
                // limit 1 or less it stays disabled, but the max button still shows for any
                // non-null participant.
                isEnabled = participant != null && limit > 1
                binding.maxCount.isVisible = participant != null
                valueText = formatCount()
            }
        }
        viewModel.progressState.observe(fragment.viewLifecycleOwner) {
            root.isEnabled = !it.isVisible
        }
        viewModel.countState.observe(fragment.viewLifecycleOwner) {
            // Any earlier snackbar is dismissed before a new one is made, so repeated error states
            // never stack. The message shows it.count with zero decimal places.
            if (it?.isError == true) {
                binding.countField.error = true
                countListener?.dismiss()
                countListener = Snackbar.make(
                    Snackbar.MODE_DEFAULT, fragment.requireView(),
                    fragment.getString(R.string.corp_action_participate_lots_availability, it.count.formatNumber(0)),
                ).apply {
                    duration = BaseTransientBottomBar.LENGTH_LONG
                    anchorView =
                        fragment.requireView().findViewById(R.id.buybackParticipateBottomBar)
                    show()
                }
            } else {
                countListener?.dismiss()
                binding.countField.error = false
            }
        }
        val countUi = CountDelegateSubscribeUI1(this, fragment)
        // This second countState observer runs after the first and skips null states.
        viewModel.countState.observe(fragment.viewLifecycleOwner) { state -> state?.let(countUi) }
        viewModel.loadState.observe(fragment.viewLifecycleOwner, CountDelegateSubscribeUI2(this))
        val validateUi = CountDelegateSubscribeUI3(this, fragment)
        viewModel.validateState.observe(fragment.viewLifecycleOwner) { state -> state?.let(validateUi) }
        // The watcher is added last, so the valueText set above while binding doesn't reach
        // updateCount through it.
        binding.countField.addTextWatcher(textWatcher)
    }

    class CountTextWatcher(
        private val viewModel: BuybackParticipateViewModel,
        private val field: DesignTextInputBaseField
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Blank or empty text counts as 0L.
            val count = field.valueText
                .takeIf { !it.isNullOrBlank() }
                ?.toLong()
                ?: 0L
            viewModel.updateCount(count)

            // A leading zero in text longer than one character is stripped by rewriting the parsed
            // number. For example, "007" parses to 7, the field is set to "7", and the cursor
            // moves to position 1. A lone "0" is left as is.
            s?.let { sequence ->
                if (sequence.length > 1 && sequence.toString().startsWith("0")) {
                    val length = count.toString()
                    with(field) {
                        // The watcher is detached while it rewrites the text, so the rewrite
                        // doesn't re-enter afterTextChanged.
                        removeTextWatcher(this@CountTextWatcher)
                        valueText = length
                        setTextSelection(length.length)
                        addTextWatcher(this@CountTextWatcher)
                    }
                }
            }
        }

    }
}
