/*
 * Shows instrument cards with a logo, a badge, the name and the last price, and a throttled tap on
 * a card passes its item to onItemClick. The adapter registers one delegate that inflates
 * item_tech_ixvano for QualeNoInstrumentViewState, then hands the starting list to submitList.
 * Unlike the other adapters, it passes no diff callback to BaseAdapter. Each holder looks up its
 * views once and fails with the missing view's resource name. bindItem fills the views from
 * instrument.instrumentViewState and also sets the click listener there.
 */
package inv.feature.qualeno.api.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import ui.binding.MultiViewBinding
import app.clicks2.ClickListeners
import inv.coreui.adapter.BaseAdapter
import inv.design.components.icons.BadgeType
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.util.format.Money
import androidx.viewbinding.ViewBindings
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import app.melrotia.QualeNoInstrumentViewState

class QualeNoAdapter(
    list: List<QualeNoInstrumentViewState>,
    onItemClick: (QualeNoInstrumentViewState) -> Unit
) : BaseAdapter<QualeNoInstrumentViewState>() {

    init {
        addDelegate(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    QualeNoViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_tech_ixvano, parent, false),
                        onItemClick
                    )
                },
                { it is QualeNoInstrumentViewState }
            )
        )
        submitList(list)
    }

    class QualeNoViewHolder(
        itemView: View,
        @JvmField
        val onItemClick: (QualeNoInstrumentViewState) -> Unit
    ) : BaseViewHolder<QualeNoInstrumentViewState>(itemView) {

        /**
         * Lookups run in a fixed order, and missingId is moved forward before each one. A layout
         * missing R.id.price, for example, throws with that id's name.
         */
        private val binding: MultiViewBinding = run {
            // Id of the first view that could not be found, reported in the exception below
            var missingId = R.id.logo
            val logo = ViewBindings.findChildViewById<DesignInstrumentLogoWithBadgeView>(itemView, R.id.logo)
            if (logo != null) {
                missingId = R.id.logo_border
                val logoBorder = ViewBindings.findChildViewById<View>(itemView, R.id.logo_border)
                if (logoBorder != null) {
                    missingId = R.id.price
                    val price = ViewBindings.findChildViewById<TextView>(itemView, R.id.price)
                    if (price != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(itemView, R.id.title)
                        if (title != null) {
                            // The cast requires item_tech_ixvano to have a CardView root, or this
                            // line throws ClassCastException.
                            return@run MultiViewBinding(itemView as CardView, logo, logoBorder, price, title, 2)
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        /**
         * The badge is shown for any instrumentBadge other than DEFAULT and hidden otherwise, so
         * each bind sets it both ways on reused cards. The name goes to the title view and the
         * last price to the price view through Money formatting.
         */
        override fun bindItem(item: QualeNoInstrumentViewState) {
            val instrument = item
            with(binding) {
                (secondView as DesignInstrumentLogoWithBadgeView).loadLogo(
                    instrument.instrumentViewState.url,
                    instrument.instrumentViewState.name,
                    true
                )
                (secondView as DesignInstrumentLogoWithBadgeView).setBadgeVisible(instrument.instrumentViewState.instrumentBadge != BadgeType.DEFAULT)
                (fifthView as TextView).text = instrument.instrumentViewState.name
                (fourthView as TextView).text = Money(instrument.instrumentViewState.lastPrice).format()
                // The listener is set anew on every bind and captures this bind's instrument
                // rather than reading a holder field, so the tap reports the item the card was
                // last bound to.
                ClickListeners.setThrottledClickListener(
                    View.OnClickListener { onItemClick(instrument) },
                    firstView as CardView
                )
            }
        }

    }

}
