/*
 * Shows a fixed row with no per-item data; createBinding casts the root to LinearLayout without
 * looking up children. The class is open, but all three overrides are final, so subclasses cannot
 * change them.
 */
package inv.feature.instrument.dom.presentation.cell

import android.view.View
import android.widget.LinearLayout
import app.cells.BindableItem
import dombinding.DomNoSupplyBinding
import ru.melrano.investor.R

open class DomNoSupplyCell : BindableItem<DomNoSupplyBinding>(0) {

    final override fun getLayoutRes(): Int = R.layout.instrument_dom_item_no_supply

    final override fun createBinding(view: View): DomNoSupplyBinding = DomNoSupplyBinding(view as LinearLayout)

    final override fun bind2(binding: DomNoSupplyBinding, position: Int) {
        // static layout, nothing to bind
    }
}
