/*
 * Renders a list cell with a checkbox, a readonly address field and a dismissible hint banner,
 * driven by a LetterCheckboxState. createBinding looks up the three child views in turn and throws
 * an exception naming the first one it cannot find. bind2 then sets each view from the state and
 * wires the checkbox listener. Checking the box reveals the address, but only when the state holds
 * a non-blank one, and shows the hint and the checkbox error together. Closing the hint clears
 * both again.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.cell

import android.view.View
import android.widget.LinearLayout
import app.cells.BindableItem
import layout.LetterCheckboxBinding
import velnotro.creation.state.LetterCheckboxState
import ru.pellalor.nova.components.editable.DesignCheckableField
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal data class LetterCheckboxCell(private val state: LetterCheckboxState): BindableItem<LetterCheckboxBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.letter_checkbox_cell

    override fun createBinding(view: View): LetterCheckboxBinding {
        // missingId is advanced before each lookup, so when a lookup returns null the exception
        // names that view and not one checked earlier.
        var missingId = R.id.address
        val address = ViewBindings.findChildViewById(view, R.id.address) as DesignTextInputBaseField?
        if (address != null) {
            missingId = R.id.checkbox
            val checkbox = ViewBindings.findChildViewById(view, R.id.checkbox) as DesignCheckableField?
            if (checkbox != null) {
                missingId = R.id.hint
                val hint = ViewBindings.findChildViewById(view, R.id.hint) as DesignHintBannerField?
                if (hint != null) {
                    return LetterCheckboxBinding(view as LinearLayout, address, checkbox, hint)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(viewBinding: LetterCheckboxBinding, position: Int) {
        with(viewBinding) {
            // The listener is cleared before setCheck, so restoring the stored value on rebind
            // does not run the toggle logic and show the hint and error for a row that is only
            // being redrawn.
            checkbox.setCheckChangeListener(null)
            checkbox.setTitleText(R.string.reports_creation_checkbox_title)
            checkbox.setSubtitleText(R.string.reports_creation_checkbox_subtitle)
            checkbox.setType(1)
            checkbox.setDividerVisibility(View.GONE)
            checkbox.setControlErrorIfPossible(false)
            checkbox.setCheck(state.isChecked)
            checkbox.setCheckChangeListener { _, isChecked: Boolean ->
                updateAddressVisibility(this, isChecked)
                applyCheckboxState(this, isChecked)
            }

            // Reads the value just set from state.isChecked, so the address visibility matches the
            // restored state without going through the listener.
            updateAddressVisibility(this, checkbox.isChecked)
            address.setValueText(state.address)
            address.setSubtitleVisible(true)
            address.setReadonly(true)
            address.setReadonlyDividerVisible(false)

            // The hint is reset to hidden on every bind, whatever state.isChecked holds; only a
            // later toggle to checked makes it visible.
            hint.setVisibility(View.GONE)
            hint.setIconVisibility(View.VISIBLE)
            hint.setTitleText(resources.getString(R.string.reports_creation_no_address_title))
            hint.setSubtitleText(resources.getString(R.string.reports_creation_no_address_subtitle))
            hint.setCloseButtonVisibility(View.VISIBLE)

            hint.setButtonCloseOnClickListener {
                hint.setVisibility(View.GONE)
                checkbox.setControlErrorIfPossible(false)
            }
        }
    }

    private fun updateAddressVisibility(viewBinding: LetterCheckboxBinding, isChecked: Boolean) {
        // INVISIBLE сохраняет место под поле адреса
        viewBinding.address.setVisibility(if (!state.address.isNullOrBlank() && isChecked) View.VISIBLE else View.INVISIBLE)
    }

    companion object {
        /**
         * Touches only the binding, not state, so it can live in the companion; the hint
         * visibility and the checkbox error flag always change together here.
         */
        private fun applyCheckboxState(viewBinding: LetterCheckboxBinding, isChecked: Boolean) {
            viewBinding.hint.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
            viewBinding.checkbox.setControlErrorIfPossible(isChecked)
        }
    }
}
