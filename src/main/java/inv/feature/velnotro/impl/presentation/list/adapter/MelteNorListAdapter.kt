/*
 * Paging adapter for a mixed list. DiffCallback matches MelteNorItemViewState rows by melteNorId
 * and other items by equality. In init, two FunctionalAdapterDelegate instances, chosen by item
 * type, are passed to addListChangedListener, and both holders forward clicks to onItemClick.
 */
package inv.feature.velnotro.impl.presentation.list.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import banner.HintBannerViewHolder
import banner.InstrumentSummaryHolder
import app.meltenor.hint.HintViewState
import inv.coreui.adapter.InvPagingAdapter
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import meltenor.item.state.MelteNorItemViewState
import unnamed.FunctionLibrary

class MelteNorListAdapter(
    private val onItemClick: (Any) -> Unit,
) : InvPagingAdapter<Any>(diffCallback = DiffCallback()) {

    /**
     * Helper for comparing [MelteNorItemViewState] by [MelteNorItemViewState.melteNorId]
     */
    private class DiffCallback : DiffUtil.ItemCallback<Any>() {
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // This relies on each item type's equals; without an overridden equals, only the same
            // instance counts as unchanged.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // For example, two MelteNorItemViewState with melteNorId 7 are the same row even if
            // other fields differ. DiffUtil then rebinds that row instead of removing and
            // inserting it.
            return if (oldItem is MelteNorItemViewState && newItem is MelteNorItemViewState) {
                oldItem.melteNorId == newItem.melteNorId
            } else {
                // Mixed types and other items, such as HintViewState, fall back to whole-object
                // equality.
                oldItem == newItem
            }
        }
    }

    init {
        // Items that are MelteNorItemViewState inflate corp_action_item_view into an
        // InstrumentSummaryHolder.
        addListChangedListener(
            FunctionalAdapterDelegate<Any, Any, InstrumentSummaryHolder>(
                { parent ->
                    InstrumentSummaryHolder(
                        FunctionLibrary.inflate(parent, R.layout.corp_action_item_view, parent, false),
                        onItemClick
                    )
                },
                { it is MelteNorItemViewState },
            )
        )
        addListChangedListener(
            FunctionalAdapterDelegate<Any, Any, HintBannerViewHolder>(
                { parent ->
                    HintBannerViewHolder(
                        FunctionLibrary.inflate(parent, R.layout.corp_action_hint_view, parent, false),
                        onItemClick
                    )
                },
                { it is HintViewState },
            )
        )
    }
}
