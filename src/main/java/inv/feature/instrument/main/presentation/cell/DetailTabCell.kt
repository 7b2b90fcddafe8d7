/*
 * Shows one InstrumentScreenSection as a clickable chip. The chip serves as both the binding's
 * root and its label, and its text comes from SectionNames. It is checked when selected is true.
 * selected is a var that is read only in bind2, so a change shows only after the item is bound
 * again.
 */
package inv.feature.instrument.main.presentation.cell

import android.view.View
import bindings.ChipTabBinding
import app.cells.BindableItem
import com.google.android.material.chip.Chip
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import ru.melrano.investor.R
import texts.SectionNames

class DetailTabCell(
    val section: InstrumentScreenSection,
    internal var selected: Boolean
) : BindableItem<ChipTabBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.instrument_main_chip_tab

    override fun isClickable(): Boolean = true

    override fun createBinding(
        view: View
    ): ChipTabBinding {
        // The chip is both the root view and the label
        val chip = view as Chip
        return ChipTabBinding(chip, chip)
    }

    override fun bind2(
        viewBinding: ChipTabBinding,
        position: Int
    ) {
        val resources =
            viewBinding.root.context.resources

        with(viewBinding) {
            // The section name is resolved from the chip's own context resources at bind time.
            label.text = SectionNames.sectionName(
                section,
                resources
            )

            label.isChecked = selected
        }
    }
}
