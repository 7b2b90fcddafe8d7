/*
 * Renders an order summary block made of an error banner, a divider and a nested list of rows
 * built from an OrderSummarySection.Data. createBinding finds the three child views and installs
 * the nested adapter and layout manager once. bind2 then formats amounts and a date from the
 * section data and wraps each present value in a SummaryRowCell. It appends a SummaryMessageCell
 * when a message exists and pushes the whole list to that adapter. The order direction only
 * chooses which tooltip the date row gets.
 */
package inv.feature.tradeoperations.impl.presentation.cells.summary

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cells.BindableItem
import databinding.OrderSummaryBinding
import util.time.DateFormatters
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.melmero.impl.data.api.dto.sections.OrderSummarySection
import inv.requkler.RequklerAdapter as CellAdapter
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import app.money2.Money as Money2
import app.money2.format
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R
import summary.SummaryRowVo as SummaryItem
import androidx.viewbinding.ViewBindings

internal class OrderSummaryCell(
    val content: OrderSummarySection.Data,
    val orderDirection: OrderDirection
) : BindableItem<OrderSummaryBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_summary

    override fun createBinding(view: View): OrderSummaryBinding {
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // below names the first missing child; divider, error and recyclerView are checked in that
        // order.
        var id = R.id.divider
        val divider: View? = ViewBindings.findChildViewById(view, R.id.divider)
        if (divider != null) {
            id = R.id.error
            val error = ViewBindings.findChildViewById(view, R.id.error) as DesignHintBannerField?
            if (error != null) {
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    // The root is cast without a check, so a layout whose root is not a
                    // ConstraintLayout fails here with ClassCastException.
                    val root = view as ConstraintLayout
                    val binding = OrderSummaryBinding(root, divider, error, recyclerView)
                    // The nested adapter is created only here; bind2 casts recyclerView.adapter
                    // back to CellAdapter and relies on it having been set.
                    recyclerView.adapter = CellAdapter()
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    return binding
                }
            }
        }
        // A required child view is absent from the inflated layout
        val message = "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        throw NullPointerException(message)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as OrderSummaryCell
        // Identity rests on content alone, so two cells with equal data but different
        // orderDirection count as the same item.
        return content == other.content
    }

    override fun bind2(binding: OrderSummaryBinding, position: Int): Unit = with(binding) {
        // Review error
        error.subtitleText = content.error
        // The subtitle is assigned even when the banner is hidden; the banner shows only for a
        // non-null, non-empty error.
        error.isVisible = content.error?.isNotEmpty() == true

        val currency = content.currency
        val total = content.totalSum
        // A total row needs both totalSum and currency; with a sum but no currency, totalText
        // stays null and that row is dropped.
        val totalText = total
            ?.takeIf { currency != null }
            ?.let { Money2(it, currency!!) }
            ?.let { it.format(0, 3) }
        // Accrued interest
        val accruedInterest = content.accruedInterest?.takeIf { currency != null }
            ?.let { Money2(it, currency!!) }
            ?.let { it.format(0, 3) }
        // Brokerage commission
        val commissionCurrency = content.commissionCurrency
        // Both commissions use commissionCurrency rather than currency, and each formatted amount
        // is wrapped in the prefixed-value string resource.
        val brokerageCommission = content.brokerageCommission
            ?.takeIf { commissionCurrency != null }
            ?.let { Money2(it, commissionCurrency!!) }
            ?.let {
                context.getString(R.string.order_summary_value_with_prefix, it.format(0, 3))
            }

        val exchangeCommission = content.exchangeCommission
            ?.takeIf { commissionCurrency != null }
            ?.let { Money2(it, commissionCurrency!!) }
            ?.let {
                context.getString(R.string.order_summary_value_with_prefix, it.format(0, 3))
            }

        // List order fixes the on-screen order: total, accrued interest, brokerage commission,
        // exchange commission, then date; absent values are null here and removed by
        // filterNotNull.
        val data = listOf(
            totalText?.let {
                SummaryItem(
                    text = context.getString(R.string.order_summary_total),
                    valueText = totalText,
                    style = R.style.TextAppearance_DS_Title1,
                    marginVerticalResId = R.dimen.ds_margin_xsmall
                )
            },
            accruedInterest?.let {
                SummaryItem(
                    text = context.getString(R.string.order_summary_accrued_interest),
                    valueText = accruedInterest,
                    toolTipText = context.getString(R.string.order_summary_accrued_interest_tooltip)
                )
            },
            brokerageCommission?.let {
                SummaryItem(
                    text = context.getString(R.string.order_summary_brokerage_commission),
                    valueText = brokerageCommission,
                    toolTipText = context.getString(R.string.order_summary_brokerage_commission_tooltip)
                )
            },
            exchangeCommission?.let {
                SummaryItem(
                    text = context.getString(R.string.order_summary_exchange_commission),
                    valueText = exchangeCommission,
                    toolTipText = context.getString(R.string.order_summary_exchange_commission_tooltip)
                )
            },
            (content.settleDate
                ?.takeIf { it.isNotEmpty() }
                ?.run {
                    // settleDate is read as an ISO local date-time without offset in the device
                    // time zone, so parse throws if the string has any other form.
                    val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
                        .withZone(ZoneId.systemDefault())
                    val date = ZonedDateTime.parse(this, formatter)
                    val dateFormatter =
                        DateFormatters.ofPattern("d MMMM")
                    // The output keeps only the day of month and the month name; when settleDate
                    // is null or empty, content.date is used as is, and with both absent no date
                    // row appears.
                    date.format(dateFormatter)
                } ?: content.date)?.let { dateText ->
                SummaryItem(
                    text =
                    context.getString(R.string.order_summary_date),
                    valueText = dateText,
                    toolTipText = context.getString(
                        when (orderDirection) {
                            // Directions other than BUY and SELL get the
                            // order_screen_unknown_title string as the tooltip.
                            OrderDirection.BUY -> R.string.order_summary_date_buy_tooltip
                            OrderDirection.SELL -> R.string.order_summary_date_sell_tooltip
                            else -> R.string.order_screen_unknown_title
                        }
                    )
                )
            }
        ).filterNotNull()
            .map { SummaryRowCell(it) }

        val rows = mutableListOf<BindableItem<*>>()
        rows.addAll(data)

        // The message cell is added only for a non-null, non-empty message, and it always comes
        // after every summary row.
        content.message
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                rows.add(SummaryMessageCell(this))
            }

        // We show divider if there are rows (divider must not appear if there are no rows)
        divider.isVisible = rows.isNotEmpty()
        (recyclerView.adapter as CellAdapter).update(rows)
    }

}
