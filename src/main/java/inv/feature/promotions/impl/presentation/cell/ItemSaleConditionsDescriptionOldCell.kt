/*
 * Shows a DescriptionItem's text as a caption using the older layout; createBinding casts the
 * inflated view itself, so the layout's root must be the TextView, or it throws
 * ClassCastException.
 */
package inv.feature.promotions.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.ui.binding2.CaptionBinding
import app.promotion.ui.SummaryItem
import ru.melrano.investor.R

internal class ItemSaleConditionsDescriptionOldCell(
    private val description: SummaryItem.DescriptionItem
) : BindableItem<ViewBinding>(0) {
    override fun createBinding(view: View): ViewBinding = CaptionBinding(view as TextView)
    override fun getLayoutRes(): Int = R.layout.item_sale_conditions_description_old
    override fun bind2(binding: ViewBinding, position: Int) {
        (binding as CaptionBinding).captionText.text = description.text
    }
}
