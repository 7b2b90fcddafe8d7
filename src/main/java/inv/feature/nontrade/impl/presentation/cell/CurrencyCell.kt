/*
 * Shows a row of checkable chips, one per currency, and reports the one the user checks.
 * createBinding checks for the chip group, its scroll container and a title, but keeps only the
 * chip group. bind2 hides the whole cell when there is one currency or none, and rebuilds all
 * chips in a posted step, checking the chip equal to selectedCurrency. Checking a chip calls
 * selectedCurrencyClick with that chip's currency.
 */
package inv.feature.nontrade.impl.presentation.cell

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.bindings.ChipGroupBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.Currency
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.cells.BindableItem
import androidx.viewbinding.ViewBinding

internal class CurrencyCell(
    internal val currencies: List<Currency>,
    internal val selectedCurrency: Currency,
    private val selectedCurrencyClick: (Currency) -> Unit
) : BindableItem<ViewBinding>(0) {
    private val layoutId = R.layout.cell_currency

    override fun createBinding(view: View): ViewBinding {
        // id of the last looked-up view, reported if that view is missing
        var id = R.id.cgCurrencies
        val chipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.cgCurrencies)
        if (chipGroup != null) {
            id = R.id.currency_list_container
            // Found only to check that it exists; the binding does not keep it.
            if (ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.currency_list_container) != null) {
                id = R.id.currency_title
                if (ViewBindings.findChildViewById<TextView>(view, R.id.currency_title) != null) {
                    return ChipGroupBinding(view as ConstraintLayout, chipGroup)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        binding as ChipGroupBinding
        // Example: a list holding one currency gives size 1 and hides the row, while two or more
        // currencies show it.
        binding.rootView.visibility = if (currencies.size > 1) View.VISIBLE else View.GONE
        binding.chipGroup.post {
            // Old chips are removed first, so each bind leaves exactly one chip per currency, in
            // list order.
            binding.chipGroup.removeAllViews()
            val context = binding.chipGroup.context
            currencies.forEach { currency ->
                binding.chipGroup.addView(Chip(context).apply {
                    chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.selector_chip_bg)
                    setTextColor(ContextCompat.getColorStateList(context, R.color.selector_chip_text))
                    chipStrokeWidth = context.resources.getDimension(R.dimen.chip_stroke_width)
                    chipStrokeColor = ContextCompat.getColorStateList(context, R.color.chip_stroke_color)
                    typeface = ResourcesCompat.getFont(context, R.font.light)
                    text = currency.currencyCode
                    // A generated id gives each chip its own id within the group.
                    id = View.generateViewId()
                    setPadding(
                        context.resources.getDimensionPixelSize(R.dimen.spacer_16),
                        context.resources.getDimensionPixelSize(R.dimen.spacer_8),
                        context.resources.getDimensionPixelSize(R.dimen.spacer_16),
                        context.resources.getDimensionPixelSize(R.dimen.spacer_8)
                    )
                    chipCornerRadius = context.resources.getDimension(R.dimen.chip_corner_radius)
                    // The tag carries the currency so the listener can pass it on.
                    tag = currency
                    isCheckable = true
                    isClickable = true
                    // The chip is checked here, before the listener below is set, so marking the
                    // selected chip does not call selectedCurrencyClick.
                    isChecked = selectedCurrency == currency
                    setOnCheckedChangeListener { _, isChecked ->
                        if (tag == currency) {
                            // Unchecking reports nothing; only a chip becoming checked calls back.
                            if (isChecked) {
                                selectedCurrencyClick(tag as Currency)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun getLayoutRes(): Int = layoutId
}
