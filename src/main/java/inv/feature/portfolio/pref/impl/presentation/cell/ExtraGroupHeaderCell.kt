/*
 * Header row that sets one title on the layout's root DesignHeaderBasicField and sets no subtitle.
 */
package inv.feature.portfolio.pref.impl.presentation.cell

import android.view.View
import ui.binding2.HeaderFieldsBinding
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

internal class ExtraGroupHeaderCell(private val title: CharSequence) : BindableItem<HeaderFieldsBinding>() {

    override fun getLayoutRes(): Int = R.layout.settings_cell_extra_header

    override fun bind2(viewBinding: HeaderFieldsBinding, position: Int) {
        viewBinding.designHeaderBasicField.setTitleText(title)
    }

    override fun createBinding(view: View): HeaderFieldsBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val field = view as DesignHeaderBasicField
        // The root field serves as both the binding root and designHeaderBasicField, so a root of
        // any other type makes the cast throw.
        return HeaderFieldsBinding(field, field)
    }
}
