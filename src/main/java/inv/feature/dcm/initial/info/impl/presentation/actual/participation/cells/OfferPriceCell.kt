/*
 * Read-only recycler cell. It shows the offer price as a formatted percent in a disabled input
 * field and the nominal money amount as subtitle text. createBinding finds both child views by
 * hand and throws a NullPointerException that names the first missing ID.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding7.OfferPriceBinding
import app.cells.BindableItem
import unnamed.CommonUtils2
import java.math.BigDecimal
import app.money2.Money2
import app.money2.format
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.melrano.investor.R

class OfferPriceCell(
    val price: Money2,
    val percent: BigDecimal,
) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ibo_participation_offer_price_cell

    override fun createBinding(view: View): ViewBinding {
        // missingId follows the lookup in progress. The error names input when that view is
        // absent, and subtitle otherwise.
        var missingId = R.id.input
        val input = ViewBindings.findChildViewById<DesignTextInputBaseField>(view, R.id.input)
        if (input != null) {
            missingId = R.id.subtitle
            val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
            if (subtitle != null) {
                val binding = OfferPriceBinding(view as ConstraintLayout, input, subtitle)
                // The field is disabled once at creation, so every later bind shows a non-editable
                // field.
                binding.input.setDisabled(true)
                return binding
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Both strings are built from resources on each bind. The percent goes through
     * formatDecimalDefault and the money through format.
     */
    override fun bind2(binding: ViewBinding, position: Int) {
        with(binding as OfferPriceBinding) {
            input.setValueText(
                getContext2().getString(R.string.ibo_percent, CommonUtils2.formatDecimalDefault(percent)),
            )
            subtitle.text = getContext2().getString(
                R.string.ibo_participation_offer_price_cell_nominal,
                price.format(),
            )
        }
    }
}
