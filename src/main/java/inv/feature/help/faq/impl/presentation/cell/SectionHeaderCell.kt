/*
 * Shows one FAQ section title in a list cell. createBinding casts the inflated root to
 * DesignSectionHeader and passes that one view as both arguments of the holder. bind2 then writes
 * the label as the title of the holder's secondHeader.
 */
package inv.feature.help.faq.impl.presentation.cell

import android.view.View
import app.binding3.DualSectionHeaderHolder
import app.cells.BindableItem
import inv.design.components.header.DesignSectionHeader
import ru.melrano.investor.R

/**
 * A section title of the FAQ screens.
 */
internal class SectionHeaderCell(
    private val label: String,
) : BindableItem<DualSectionHeaderHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.help_section_header_cell

    override fun createBinding(view: View): DualSectionHeaderHolder {
        val header = view as DesignSectionHeader
        return DualSectionHeaderHolder(header, header)
    }

    override fun bind2(binding: DualSectionHeaderHolder, position: Int) {
        binding.secondHeader.setTitleText(label)
    }
}
