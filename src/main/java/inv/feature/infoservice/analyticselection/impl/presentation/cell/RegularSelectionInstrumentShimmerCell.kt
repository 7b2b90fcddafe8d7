/*
 * A list row that shows a fixed placeholder layout and carries no data, so any two instances
 * compare alike through isSameItem and equals.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import ru.melrano.investor.R

/**
 * The instrument's placeholder while its detail loads.
 */
class RegularSelectionInstrumentShimmerCell : BindableItem<ViewBinding>() {

    override fun getLayoutRes(): Int = R.layout.analytic_selection_instrument_shimmer_item

    override fun createBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind2(binding: ViewBinding, position: Int) = Unit

    override fun isSameItem(other: BindableItem<*>): Boolean = other is RegularSelectionInstrumentShimmerCell

    override fun equals(other: Any?): Boolean = other is RegularSelectionInstrumentShimmerCell

    /**
     * Hashes by class, so all instances, which are all equal, share one hash code.
     */
    override fun hashCode(): Int = javaClass.hashCode()
}
