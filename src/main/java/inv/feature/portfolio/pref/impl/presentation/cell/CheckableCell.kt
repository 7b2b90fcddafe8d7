/*
 * A settings row with a checkable field for one extra section type. Each bind writes the title,
 * the current checked state and the divider visibility into the field, detaching and reattaching
 * the change listener around those writes. checked is mutable, so the cell keeps the user's latest
 * choice between binds.
 */
package inv.feature.portfolio.pref.impl.presentation.cell

import app.portfolio.analytics.ViewAnalyticsListener
import android.view.View
import ui.binding2.CheckableFieldsBinding
import app.cells.BindableItem
import app.portfolio.cells.CheckableListener
import inv.feature.portfolio.pref.api.domain.model.ExtraSectionType
import ru.pellalor.nova.components.editable.DesignCheckableField
import ru.melrano.investor.R

internal class CheckableCell(
    val type: ExtraSectionType,
    val title: CharSequence,
    var checked: Boolean,
    val analyticsListener: ViewAnalyticsListener,
    val dividerVisible: Boolean,
) : BindableItem<CheckableFieldsBinding>() {

    override fun getLayoutRes(): Int = R.layout.settings_cell_checkable

    /**
     * Only the same instance counts as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean = this === other

    /**
     * Every change gives the same payload, so a payload rebind skips hiding the status and only
     * refreshes the field.
     */
    override fun getChangePayload(other: BindableItem<*>): Any = UPDATED

    override fun bind2(viewBinding: CheckableFieldsBinding, position: Int) {
        with(viewBinding.designCheckableField) {
            setStatusVisibility(View.GONE)
            bindField(viewBinding)
        }
    }

    override fun bindWithPayloads(viewBinding: CheckableFieldsBinding, position: Int, payloads: List<Any?>) {
        // A non-empty payload list refreshes only the field. An empty list repeats the full bind2
        // work and hides the status first.
        if (payloads.isNotEmpty()) {
            bindField(viewBinding)
        }
        else {
            with(viewBinding.designCheckableField) {
                setStatusVisibility(View.GONE)
                bindField(viewBinding)
            }
        }
    }

    override fun createBinding(view: View): CheckableFieldsBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val field = view as DesignCheckableField
        // The root view is the field itself, so it fills both binding slots.
        return CheckableFieldsBinding(field, field)
    }

    private fun bindField(binding: CheckableFieldsBinding) {
        with(binding.designCheckableField) {
            // The listener is cleared first so that restoring the state does not report a change
            setCheckChangeListener(null)
            setTitleText(title)
            setCheck(checked)
            setDividerVisibility(if (dividerVisible) View.VISIBLE else View.GONE)
            // Reports the section's analytics event, then writes the new state back to checked.
            setCheckChangeListener(CheckableListener(this@CheckableCell, 0))
        }
    }

    companion object {
        private const val UPDATED = "UPDATED"
    }
}
