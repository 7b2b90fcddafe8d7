/*
 * Builds RecyclerView rows for priced instruments. Each row shows a logo with a badge, the
 * instrument name, the formatted price and a divider that is hidden under the last row. The
 * adapter takes its starting items in the constructor and registers one delegate that inflates
 * item_instrument_investor for each InstrumentWithPriceCollectionVO. Each holder looks up its
 * child views once when it is built, fails with the missing view's resource name, and forwards
 * throttled taps on the whole row to onClick. InstrumentDiffCallback lets list updates keep a row
 * by ticker and class code and redraw it when the item is no longer equal.
 */
package inv.feature.qualeno.api.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import app.clicks2.ClickListeners
import inv.coreui.adapter.BaseAdapter
import inv.design.components.icons.BadgeType
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.util.format.Money
import binding.MultiLayoutBinding
import androidx.viewbinding.ViewBindings
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import app.melrotia.InstrumentViewObject.InstrumentWithPriceCollectionVO
import ui.common.ThemeAttrs

class InstrumentInvestorAdapter(
    list: List<InstrumentWithPriceCollectionVO>,
    onClick: (InstrumentWithPriceCollectionVO) -> Unit
) : BaseAdapter<InstrumentWithPriceCollectionVO>(
    diffCallback = InstrumentDiffCallback()
) {

    init {
        setItems(list)
        // The second lambda is the delegate's match test, and it accepts any
        // InstrumentWithPriceCollectionVO, so every item of this adapter goes to the one row
        // layout.
        addDelegate(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    InstrumentViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_instrument_investor, parent, false),
                        onClick
                    )
                },
                { it is InstrumentWithPriceCollectionVO }
            )
        )
    }

    class InstrumentViewHolder(
        itemView: View,
        @JvmField
        val onClick: (InstrumentWithPriceCollectionVO) -> Unit
    ) : BaseViewHolder<InstrumentWithPriceCollectionVO>(itemView) {

        companion object {
            const val zeroIndex = 0
        }

        /**
         * Runs once per holder. The lookups go in a fixed order and stop at the first absent view,
         * and missingId is advanced just before each lookup. For example, a layout without divider
         * leaves missingId at R.id.divider when the throw runs.
         */
        private val binding: MultiLayoutBinding = run {
            // Id of the first view that could not be found, reported in the exception below
            var missingId = R.id.diffPricePercent
            val diffPricePercent = ViewBindings.findChildViewById<TextView>(itemView, R.id.diffPricePercent)
            if (diffPricePercent != null) {
                missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(itemView, R.id.divider)
                if (divider != null) {
                    missingId = R.id.instrument_logo
                    val logo = ViewBindings.findChildViewById<DesignInstrumentLogoWithBadgeView>(itemView, R.id.instrument_logo)
                    if (logo != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(itemView, R.id.title)
                        if (title != null) {
                            // The cast requires item_instrument_investor to have a
                            // ConstraintLayout root. Any other root fails here with a
                            // ClassCastException rather than the message below.
                            return@run MultiLayoutBinding(itemView as ConstraintLayout, diffPricePercent, divider, logo, title, 5)
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        init {
            // The listener reads the holder's item when the tap happens rather than when it is
            // set, so a holder reused for another row reports whatever it shows at that moment.
            ClickListeners.setThrottledClickListener(
                View.OnClickListener { onClick(item as InstrumentWithPriceCollectionVO) },
                itemView
            )
        }

        /**
         * Every view is set on every bind because holders are reused. A difficult instrument gets
         * the PRO badge and any other gets DEFAULT, so no badge from an earlier row stays.
         */
        override fun bindItem(item: InstrumentWithPriceCollectionVO) {
            val instrument = item as InstrumentWithPriceCollectionVO
            (binding.quaternaryView as DesignInstrumentLogoWithBadgeView).loadLogo(
                instrument.logoUrl,
                instrument.instrumentName,
                true
            )
            (binding.quaternaryView as DesignInstrumentLogoWithBadgeView).badgeType = if (instrument.isDifficult) BadgeType.PRO else BadgeType.DEFAULT
            (binding.tertiaryView as TextView).text = instrument.instrumentName
            val priceView = binding.secondaryView as TextView
            // The price color is resolved from the ds_textColorPrimary theme attribute against
            // this holder's context.
            priceView.setTextColor(ThemeAttrs.resolveColor(R.attr.ds_textColorPrimary, context))
            priceView.text = Money(instrument.price).format()
            // The divider is hidden under the last item of the list
            val adapter = bindingAdapter
            // bindingAdapter is null while the holder is not attached to an adapter, and the row
            // then counts as not last, so its divider shows. With 3 items, only position 2 hides
            // it.
            val isLast = if (adapter != null) bindingAdapterPosition == adapter.itemCount - 1 else false
            binding.primaryView.visibility = if (isLast) View.GONE else View.VISIBLE
        }

    }

    /**
     * Identity is the pair ticker and classcode, so one ticker under two class codes gives two
     * separate rows. Contents are compared with the item's equals.
     */
    class InstrumentDiffCallback : DiffUtil.ItemCallback<InstrumentWithPriceCollectionVO>() {

        override fun areItemsTheSame(
            oldItem: InstrumentWithPriceCollectionVO,
            newItem: InstrumentWithPriceCollectionVO
        ): Boolean = oldItem.ticker == newItem.ticker && oldItem.classcode == newItem.classcode

        override fun areContentsTheSame(
            oldItem: InstrumentWithPriceCollectionVO,
            newItem: InstrumentWithPriceCollectionVO
        ): Boolean = oldItem == newItem
    }

}

// The row's views (MultiLayoutBinding's first constructor: price, divider, logo, title).
private val MultiLayoutBinding.primaryView get() = validatorView
private val MultiLayoutBinding.secondaryView get() = extendedView
private val MultiLayoutBinding.tertiaryView get() = iconView
private val MultiLayoutBinding.quaternaryView get() = auxView
