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

internal class CountDelegate(
    private val viewModel: BuybackParticipateViewModel,
    internal val binding: ParticipateCountFieldBinding,
    root: LinearLayout
) {
    private val root: View = root
    internal val textWatcher = CountTextWatcher(viewModel, binding.countField)
    internal var countListener: Snackbar? = null
    internal var ignoreChanges: Boolean = false

    /**
     * Zero or negative q is shown as "0".
     */
    internal fun formatCount(): String {
        return if (viewModel.q > 0) viewModel.q.toString() else "0"
    }

    /**
     * Falls back to zero when g has no value. The counter then accepts only 0, and max sets 0.
     */
    private val limit: Long
        get() = (viewModel.g.value?.count ?: BigDecimal.ZERO).toLongClamped()

    fun bindFragment(fragment: Fragment) {
        binding.countField.apply {
            setCounterMinusButtonClickListener {
                // A step is applied only if the result stays within 0..limit. For example, with q
                // = 0 minus does nothing, and with q = limit plus does nothing.
                if (viewModel.q - 1 in 0..limit) {
                    viewModel.G(viewModel.q - 1)
                }
            }
            setCounterPlusButtonClickListener {
                if (viewModel.q + 1 in 0..limit) {
                    viewModel.G(viewModel.q + 1)
                }
            }
            binding.maxCount.setOnClickListener {
                binding.countField.valueText = limit.toString()
                viewModel.G(limit)
            }
            counterButtonsVisible = true
            setHintTextProvider(CharSequenceResProvider(R.string.corp_action_participate_lots_count))
            valueText = formatCount()
            // The label uses the small style while focused or holding text, and the larger style
            // only when the field is empty and unfocused.
            setFocusChangeListener { isFocused ->
                binding.countField.labelTextAppearance =
                    if (isFocused || !binding.countField.valueText.isNullOrEmpty()) {
                        R.style.DS_BodyXSmallMedium
                    } else {
                        R.style.DS_BodyMediumMedium
                    }
            }
        }
        viewModel.g.observe(fragment.viewLifecycleOwner) { participant ->
            with(binding.countField) {
                // With limit 0 or 1 there is nothing to step through, so the field is disabled.
                isEnabled = participant != null && limit > 1
                binding.maxCount.isVisible = participant != null
                valueText = formatCount()
            }
        }
        viewModel.j.observe(fragment.viewLifecycleOwner) {
            root.isEnabled = !it.isVisible
        }
        viewModel.h.observe(fragment.viewLifecycleOwner) {
            if (it.error) {
                binding.countField.error = true
                // The previous snackbar is dismissed before a new one is shown, so repeated errors
                // do not queue up.
                countListener?.dismiss()
                countListener = Snackbar.make(
                    fragment.requireView(),
                    it.text.charSequence,
                    Snackbar.LENGTH_LONG
                ).apply {
                    // Anchored to the bottom bar so the snackbar appears above it, not over it.
                    anchorView =
                        fragment.requireView().findViewById(R.id.buybackParticipateBottomBar)
                    show()
                }
            } else {
                countListener?.dismiss()
                binding.countField.error = false
            }
        }
    }

    /**
     * Passes typed text to the view model and strips leading zeros. Blank text counts as 0.
     */
    class CountTextWatcher(
        private val viewModel: BuybackParticipateViewModel,
        private val field: DesignTextInputBaseField
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val count = field.valueText
                .takeIf { !it.isNullOrBlank() }
                ?.toLong()
                ?: 0L
            viewModel.G(count)

            // Leading zeros are removed. For example, "007" becomes "7" with the cursor moved to
            // the end. A single "0" is kept.
            s?.let { sequence ->
                if (sequence.length > 1 && sequence.toString().startsWith("0")) {
                    val length = count.toString()
                    with(field) {
                        // The watcher detaches itself while rewriting the text. Otherwise setting
                        // valueText would call afterTextChanged again.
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
