/*
 * Builds RecyclerView cards, one per InvestorViewState, each with a title, a nested list of
 * instruments and a button whose text formats moreInstrumentCount through R.string.more. One
 * delegate inflates item_investor, and the holder sends throttled button taps to onTitleClick with
 * the item's filteringType. Taps on nested instruments reach onInstrumentClick through the nested
 * InstrumentInvestorAdapter. The drawing is done in bindWithPayloads. A bind without payloads
 * installs a new nested adapter. When InvestorDiffCallback finds that only the instruments
 * changed, it hands over the new list as a payload, and that list is applied to the existing
 * nested adapter.
 */
package inv.feature.qualeno.api.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.ClickListeners
import inv.coreui.adapter.BaseAdapter
import app.binding.views.LogoTitleCardBinding
import androidx.viewbinding.ViewBindings
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import app.melrotia.InstrumentViewObject.InstrumentWithPriceCollectionVO
import app.melrotia.InvestorViewState

class InvestorAdapter(
    list: ArrayList<InvestorViewState>,
    onInstrumentClick: (InstrumentWithPriceCollectionVO) -> Unit,
    onTitleClick: (String) -> Unit,
) : BaseAdapter<InvestorViewState>(
    diffCallback = InvestorDiffCallback()
) {

    init {
        setItems(list)
        addDelegate(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    InvestorViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_investor, parent, false),
                        onInstrumentClick,
                        onTitleClick
                    )
                },
                { it is InvestorViewState }
            )
        )
    }

    class InvestorViewHolder(
        itemView: View,
        private val onInstrumentClick: (InstrumentWithPriceCollectionVO) -> Unit,
        private val onTitleClick: (String) -> Unit,
    ) : BaseViewHolder<InvestorViewState>(itemView) {

        /**
         * Same fail-fast lookup as the instrument rows: missingId is set just before each lookup.
         * If R.id.more is absent, for example, the exception names that id.
         */
        private val binding: LogoTitleCardBinding = run {
            // Id of the first view that could not be found, reported in the exception below
            var missingId = R.id.instrumentList
            val instrumentList = ViewBindings.findChildViewById<RecyclerView>(itemView, R.id.instrumentList)
            if (instrumentList != null) {
                missingId = R.id.more
                val more = ViewBindings.findChildViewById<Button>(itemView, R.id.more)
                if (more != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(itemView, R.id.title)
                    if (title != null) {
                        // The cast requires item_investor to have a CardView root, or this line
                        // throws ClassCastException.
                        return@run LogoTitleCardBinding(itemView as CardView, instrumentList, more, title, 7)
                    }
                }
            }
            // Reached only when one of the three lookups returned null.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        companion object {
            const val zeroIndex = 0
        }

        init {
            // The click target is the view held as logoView, which must be a Button. The full bind
            // sets its text from R.string.more. The filteringType is read from the item bound at
            // tap time.
            ClickListeners.setThrottledClickListener(
                View.OnClickListener { onTitleClick((item as InvestorViewState).filteringType) },
                binding.logoView as Button
            )
        }

        override fun bindItem(item: InvestorViewState) {
            val investor = (item as InvestorViewState)
        }

        /**
         * With payloads, only the last (newest) one is read. It must be a list, and its instrument
         * elements go to the existing nested adapter. Anything else, or a nested adapter of
         * another type, leaves the row unchanged.
         */
        override fun bindWithPayloads(payloads: List<*>, item: Any) {
            // The cast throws if something other than an InvestorViewState is bound.
            val investor = (item as InvestorViewState)
            // Empty payloads mean a full bind: the title and button text are rewritten, and a
            // fresh InstrumentInvestorAdapter is swapped in with false, so the existing nested
            // views are not all removed and recycled first. In the payload path, filterIsInstance
            // keeps only instrument elements, so a payload of [a, null, b] gives [a, b].
            if (payloads.isEmpty()) {
                (binding.titleView as TextView).text = investor.title
                (binding.contentView as RecyclerView).swapAdapter(
                    InstrumentInvestorAdapter(
                        investor.instruments,
                        onInstrumentClick
                    ),
                    false
                )
                (binding.logoView as Button).text = context.getString(R.string.more, investor.moreInstrumentCount)
            } else {
                // The payload carries the updated instrument list of the investor
                (payloads.last() as? List<*>)?.let { payload ->
                    val instruments = payload.filterIsInstance<InstrumentWithPriceCollectionVO>()
                    ((binding.contentView as RecyclerView).adapter as? InstrumentInvestorAdapter)?.setItems(instruments)
                }
            }
        }
    }

    /**
     * Rows are matched by filteringType alone, so two states with equal filteringType are treated
     * as the same row even if their titles differ.
     */
    class InvestorDiffCallback : DiffUtil.ItemCallback<InvestorViewState>() {
        override fun areItemsTheSame(
            oldItem: InvestorViewState,
            newItem: InvestorViewState
        ): Boolean = oldItem.filteringType == newItem.filteringType
        /**
         * Compares every field the card shows. The instruments compare with list equality, element
         * by element and in order.
         */
        override fun areContentsTheSame(oldItem: InvestorViewState, newItem: InvestorViewState): Boolean =
            oldItem.title == newItem.title &&
                    oldItem.filteringType == newItem.filteringType &&
                    oldItem.instruments == newItem.instruments &&
                    oldItem.moreInstrumentCount == newItem.moreInstrumentCount
        /**
         * A difference only in instruments yields the new instrument list as the payload, so such rows
         * go through the partial path in bindWithPayloads. Other changes give no payload and a full bind.
         */
        override fun getChangePayload(
            oldItem: InvestorViewState,
            newItem: InvestorViewState
        ): Any? =
            if (oldItem.title == newItem.title && oldItem.moreInstrumentCount == newItem.moreInstrumentCount)
                /**
                 * DiffUtil asks for a payload only for items with the same filteringType whose
                 * contents differ. Equal title and count therefore leave instruments as the only
                 * difference. For example, going from [a, b] to [a, b, c] yields [a, b, c], while
                 * a changed title yields null.
                 */
                newItem.instruments
            else null
    }

}
