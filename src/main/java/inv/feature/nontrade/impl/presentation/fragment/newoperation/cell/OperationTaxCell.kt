/*
 * Shows the tax for an operation, either as a shimmer placeholder while taxInfo.showShimmer is set
 * or as a formatted sum with its currency symbol. It also wires a "where will the money go" view
 * to onClick. createBinding checks that every required child exists, but keeps only the content,
 * value, shimmer and where-will-money views. Cells with equal taxInfo are treated as the same
 * item. The new taxInfo is offered as the change payload, but rendering always reads this cell's
 * own taxInfo.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperation.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.CouponsCalendarBinding
import numbers.DecimalUtils
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import inv.briritia.vo.TaxVO
import views.ViewFinder

internal class OperationTaxCell(
    val taxInfo: TaxVO,
    val onClick: () -> Unit
) : BindableItem<CouponsCalendarBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_operation_tax

    /**
     * missingId is updated before each lookup, so the exception names the first of the nine
     * required views that is absent. The text, shimmer text and value, spacer and tax text views
     * are only checked for presence.
     */
    override fun createBinding(view: View): CouponsCalendarBinding {
        var missingId = R.id.cell_operation_tax_content
        val content = ViewBindings.findChildViewById(view, R.id.cell_operation_tax_content) as FrameLayout?
        if (content != null) {
            missingId = R.id.cell_operation_tax_content_text
            if ((ViewBindings.findChildViewById(view, R.id.cell_operation_tax_content_text) as TextView?) != null) {
                missingId = R.id.cell_operation_tax_content_value
                val value = ViewBindings.findChildViewById(view, R.id.cell_operation_tax_content_value) as TextView?
                if (value != null) {
                    missingId = R.id.cell_operation_tax_shimmer
                    val shimmer = ViewBindings.findChildViewById(view, R.id.cell_operation_tax_shimmer) as FrameLayout?
                    if (shimmer != null) {
                        missingId = R.id.cell_operation_tax_shimmer_text
                        if ((ViewBindings.findChildViewById(view, R.id.cell_operation_tax_shimmer_text) as ShimmerFrameLayout?) != null) {
                            missingId = R.id.cell_operation_tax_shimmer_value
                            if ((ViewBindings.findChildViewById(view, R.id.cell_operation_tax_shimmer_value) as ShimmerFrameLayout?) != null) {
                                missingId = R.id.cell_operation_tax_spacer
                                if (ViewBindings.findChildViewById<View>(view, R.id.cell_operation_tax_spacer) != null) {
                                    missingId = R.id.cell_operation_tax_text
                                    if ((ViewBindings.findChildViewById(view, R.id.cell_operation_tax_text) as TextView?) != null) {
                                        missingId = R.id.cell_operation_where_will_money
                                        val whereWillMoney = ViewBindings.findChildViewById(view, R.id.cell_operation_where_will_money) as TextView?
                                        if (whereWillMoney != null) {
                                            return CouponsCalendarBinding(
                                                view as ConstraintLayout,
                                                content,
                                                value,
                                                shimmer,
                                                whereWillMoney
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Left empty because all rendering, including the first full bind, is done in
     * bindWithPayloads.
     */
    override fun bind2(binder: CouponsCalendarBinding, position: Int) {
    }

    /**
     * The payloads argument is not read. Each call re-renders fully from this cell's taxInfo.
     */
    override fun bindWithPayloads(binder: CouponsCalendarBinding, position: Int, payloads: List<Any?>) {
        when {
            taxInfo.showShimmer -> {
                //прячем нижнюю часть
                binder.shimmerLayout.visibility = View.VISIBLE
                binder.contentLayout.visibility = View.GONE
            }
            else -> {
                binder.shimmerLayout.visibility = View.GONE
                // Without a sum the content area is hidden, even when shimmer is off.
                binder.contentLayout.visibility = if (taxInfo.sumTax != null) View.VISIBLE else View.GONE
                // The text is blank unless both the sum and the currency symbol are present.
                // Trailing zeros are dropped, and the scale is floored at 0 so whole numbers keep
                // their digits: 12.50 becomes "12.5", while 1500.00 strips to scale -3, is clamped
                // to 0, and prints as "1500". Approximate values get a "~" prefix.
                val sum = taxInfo.sumTax?.let { sum ->
                    taxInfo.currencySymbol?.let { currency ->
                        "${if (DecimalUtils.isApproximate(sum)) "~" else ""}${sum.setScale(sum.stripTrailingZeros().scale().coerceAtLeast(0)).toPlainString()} $currency"
                    }
                }.orEmpty()

                binder.valueView.text = sum
            }
        }
        // The click listener is set on every bind, in both the shimmer and content states, so it
        // always calls the current cell's onClick.
        binder.whereWillMoneyView.setOnClickListener {
            onClick()
        }
    }

    override fun getChangePayload(other: BindableItem<*>): Any {
        other as OperationTaxCell
        return other.taxInfo
    }

    /**
     * The cast is unchecked and assumes the other cell is an OperationTaxCell. Identity here is
     * the whole taxInfo value, so any change to it makes this a different item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        other as OperationTaxCell
        return this.taxInfo == other.taxInfo
    }

    override fun hasSameLayout(other: BindableItem<*>): Boolean = OperationTaxCell::class.java == other::class.java
}
