/*
 * Renders one price level of the order book: the price (with its yield when there is one), the
 * quantity on the buy or sell side, and a tinted line whose opacity and guideline position follow
 * the item's relateByMax value. createBinding finds each child view by ID, or throws and names the
 * first one missing. bind2 rewrites the texts, the line and the click handling on every bind.
 */
package inv.feature.instrument.dom.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.cells.BindableItem
import dombinding.DomItemBinding
import app.dom.DomItemVO
import inv.feature.instrument.dom.presentation.model.DomItemVOType
import inv.network.entity.enums.TransactionType
import ru.melrano.investor.R
import app.clicks2.ClickListeners
import androidx.viewbinding.ViewBindings

class DomItemCell(
    @JvmField
    val item: DomItemVO
) : BindableItem<DomItemBinding>(0) {

    /**
     * Handler that receives the side and the price; when it is null, bind2 removes any listener
     * from the container.
     */
    @JvmField
    val onClick: ((TransactionType, price: String?) -> Unit)? = null

    override fun getLayoutRes(): Int = R.layout.instrument_dom_item

    override fun createBinding(view: View): DomItemBinding {
        var missingId = R.id.guideline
        val guideline: Guideline? = ViewBindings.findChildViewById(view, R.id.guideline)
        if (guideline != null) {
            val layout = view as ConstraintLayout
            missingId = R.id.tvAmount
            val tvAmount: TextView? = ViewBindings.findChildViewById(view, R.id.tvAmount)
            if (tvAmount != null) {
                missingId = R.id.tvBuy
                val tvBuy: TextView? = ViewBindings.findChildViewById(view, R.id.tvBuy)
                if (tvBuy != null) {
                    missingId = R.id.tvSell
                    val tvSell: TextView? = ViewBindings.findChildViewById(view, R.id.tvSell)
                    if (tvSell != null) {
                        missingId = R.id.vLineBuy
                        val vLineBuy: View? = ViewBindings.findChildViewById(view, R.id.vLineBuy)
                        if (vLineBuy != null) {
                            missingId = R.id.vLineSell
                            val vLineSell: View? = ViewBindings.findChildViewById(view, R.id.vLineSell)
                            if (vLineSell != null) {
                                return DomItemBinding(layout, guideline, layout, tvAmount, tvBuy, tvSell, vLineBuy, vLineSell)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(binding: DomItemBinding, position: Int) = with(binding) {
        val context = root.context
        // Both quantity texts are cleared first because only the side that matches the item's type
        // is filled below.
        tvSell.text = ""
        tvBuy.text = ""

        val priceMessage = item.displayPrice.resolve(context.resources)
        val yieldMessage = item.yield?.resolve(context.resources)

        // When there is a yield, price and yield are joined through a format string; otherwise
        // only the price text is shown.
        val amountText = if (yieldMessage != null) {
            context.getString(R.string.instrument_dom_amount_yield_format, priceMessage, yieldMessage)
        } else {
            priceMessage
        }

        tvAmount.text = amountText
        val amountMessage = item.quantity
        val over = item.relateByMax
        // The branch uses the ordinal, so any ordinal other than 0 or 1 leaves the line views and
        // the guideline as an earlier bind set them.
        when (item.type.ordinal) {
            // buy side
            0 -> {
                tvBuy.text = amountMessage
                // For over between 0 and 1, the alpha runs from 0.05 to 0.16; for example, over
                // 0.5 gives 0.16 − 0.5 × 0.11 = 0.105.
                vLineBuy.alpha = 0.16f - (1 - over) * 0.11f
                vLineBuy.visibility = View.VISIBLE
                vLineSell.visibility = View.GONE
                // Buy levels place the guideline between 0 and 0.5; over 0.6 gives 0.3.
                guideline.setGuidelinePercent(over / 2)
            }
            // sell side
            1 -> {
                tvSell.text = amountMessage
                vLineSell.alpha = 0.16f - (1 - over) * 0.11f
                vLineBuy.visibility = View.GONE
                vLineSell.visibility = View.VISIBLE
                // Sell levels mirror the buy side from the other edge: over 0.6 gives 1 − 0.3 =
                // 0.7, and over 1 gives 0.5.
                guideline.setGuidelinePercent(1 - over / 2)
            }
        }
        if (onClick != null) {
            // Every type other than BUY is treated as SELL.
            val transactionType = when (item.type) {
                DomItemVOType.BUY -> TransactionType.BUY
                else -> TransactionType.SELL
            }
            ClickListeners.setThrottledClickListener({ onClick?.invoke(transactionType, item.price) }, container)
        } else {
            // Clearing the listener stops a handler left by an earlier bind from firing.
            container.setOnClickListener(null)
        }
    }
}
