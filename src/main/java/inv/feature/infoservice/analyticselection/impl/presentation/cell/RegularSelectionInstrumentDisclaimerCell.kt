/*
 * A text row showing the disclaimer string in footnote style, clickable only while disclaimers are
 * enabled.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import ru.melrano.investor.R

/**
 * The selection's disclaimer line; while [isDisclaimersEnabled] a click on it calls [onClick]
 * (the disclaimer screen), otherwise it is plain text.
 */
class RegularSelectionInstrumentDisclaimerCell(
    val isDisclaimersEnabled: Boolean,
    @JvmField val onClick: () -> Unit,
) : BindableItem<ViewBinding>() {

    override fun getLayoutRes(): Int = R.layout.analytic_selection_detail_text_item

    override fun createBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind2(binding: ViewBinding, position: Int) {
        // The layout's root must itself be a TextView, or this cast throws.
        val view = binding.root as TextView
        view.setText(R.string.analytic_selection_disclaimer)
        view.setTextAppearance(R.style.TextAppearance_DS_Footnote1)
        // The listener is set or cleared on every bind, because a reused view could still hold one
        // from an earlier cell.
        if (isDisclaimersEnabled) view.setOnClickListener { onClick() } else view.setOnClickListener(null)
        // Set after the listener because setOnClickListener, even with null, makes a view
        // clickable; this line turns it back off when disclaimers are disabled.
        view.isClickable = isDisclaimersEnabled
    }

    override fun isSameItem(other: BindableItem<*>): Boolean = other is RegularSelectionInstrumentDisclaimerCell

    override fun equals(other: Any?): Boolean =
        other is RegularSelectionInstrumentDisclaimerCell && other.isDisclaimersEnabled == isDisclaimersEnabled

    override fun hashCode(): Int = isDisclaimersEnabled.hashCode()
}
