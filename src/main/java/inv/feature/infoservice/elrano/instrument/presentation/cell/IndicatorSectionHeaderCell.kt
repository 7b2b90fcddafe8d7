/*
 * Binds a section header cell whose only content is the section name, taken from the SectionData
 * it was built with.
 */
package inv.feature.infoservice.elrano.instrument.presentation.cell

import android.view.View
import app.cells.BindableItem
import databinding.SectionHeaderBinding
import ralverel.data.SectionData
import ru.melrano.investor.R

data class IndicatorSectionHeaderCell(
  private val sectionData: SectionData
) : BindableItem<SectionHeaderBinding>(0) {

  override fun getLayoutRes(): Int = R.layout.elrano_instrument_item_title

  override fun createBinding(view: View): SectionHeaderBinding = SectionHeaderBinding.bind(view)

  override fun bind2(viewBinding: SectionHeaderBinding, position: Int) {
    // Nothing else is bound here, so the header has no click handling.
    viewBinding.tvSectionTitle.text = sectionData.name
  }
}
