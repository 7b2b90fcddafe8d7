/*
 * Shows a section title; the root view itself is the DesignSectionHeader that holds the text.
 */
package inv.feature.help.impl.presentation.cell

import android.view.View
import app.binding3.DualSectionHeaderHolder
import app.cells.BindableItem
import inv.design.components.header.DesignSectionHeader
import ru.melrano.investor.R

internal class SectionHeaderCell(
    private val headerText: String
) : BindableItem<DualSectionHeaderHolder>(0) {
    override fun getLayoutRes(): Int = R.layout.help_section_header_cell

    override fun createBinding(view: View): DualSectionHeaderHolder {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root is cast to the header and passed as both holder fields, so secondHeader is the
        // root view itself.
        val header = view as DesignSectionHeader
        return DualSectionHeaderHolder(header, header)
    }

    override fun bind2(holder: DualSectionHeaderHolder, position: Int) {
        // Setting secondHeader's title sets the text on the root header, because both holder
        // fields point to that one view.
        holder.secondHeader.setTitleText(headerText)
    }
}
