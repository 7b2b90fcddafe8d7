/*
 * Shows a DisclaimerItem's text as the title of a clickable read-only hint field. The layout's
 * root must be the DesignButtonHintField itself, and disclaimer is internal, so other code in the
 * module can read it.
 */
package inv.feature.promotions.impl.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.ui.binding2.ReadonlyHintBinding
import app.promotion.ui.SummaryItem
import ru.pellalor.nova.components.readonly.DesignButtonHintField
import ru.melrano.investor.R

internal class ItemSaleConditionsDisclaimerCell(
    internal val disclaimer: SummaryItem.DisclaimerItem
) : BindableItem<ViewBinding>(0) {
    override fun createBinding(view: View): ViewBinding = ReadonlyHintBinding(view as DesignButtonHintField)
    override fun getLayoutRes(): Int = R.layout.item_sale_conditions_button
    override fun isClickable() = true
    override fun bind2(binding: ViewBinding, position: Int) {
        (binding as ReadonlyHintBinding).hintField.titleText = disclaimer.text
    }
}
