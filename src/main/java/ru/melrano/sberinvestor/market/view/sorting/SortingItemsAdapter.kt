/*
 * Adapter for a list of sorting options: each SortingItemState row shows a label chosen by the
 * ordinal of its sort type, an up or down arrow when a direction is set, and a divider hidden on
 * the final row. A single FunctionalAdapterDelegate, registered in init, accepts only
 * SortingItemState items and inflates sorting_redesign_item for them. Each holder looks up its
 * child views by ID when constructed and throws at once if one is missing.
 */
package ru.melrano.sberinvestor.market.view.sorting

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.views.ListItemBinding
import inv.coreui.adapter.BaseAdapter
import listeners.ButtonClickListener
import market.SortingItemState
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.models.domain.SortingType
import unnamed.FunctionLibrary
import androidx.viewbinding.ViewBindings

class SortingItemsAdapter(
    val onSortingSelected: (SortingType) -> Unit
) : BaseAdapter<SortingItemState>() {

    inner class SortingItemViewHolder(
        val onClick: (SortingType) -> Unit,
        root: View
    ) :
        BaseViewHolder<SortingItemState>(root) {

        private val isLast: Boolean = false

        /**
         * Looks up the divider, image and title in that order, advancing missingId before each
         * lookup so the exception names the first absent view; for example, with the divider
         * present but no image, the message names R.id.image.
         */
        private val binding: ListItemBinding = run {
            var missingId = R.id.filtering_divider
            val divider = ViewBindings.findChildViewById<View>(root, R.id.filtering_divider)
            if (divider != null) {
                missingId = R.id.image
                val image = ViewBindings.findChildViewById(root, R.id.image) as ImageView?
                if (image != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById(root, R.id.title) as DesignSimpleTextField?
                    if (title != null) {
                        return@run ListItemBinding(6, divider, image, title, root as ConstraintLayout)
                    }
                }
            }
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        init {
            // The click listener goes on the whole row root, not on a single child view.
            binding.root.setOnClickListener(ButtonClickListener(this, 10))
        }

        override fun bindItem(item: SortingItemState) {
            (binding.iconView as DesignSimpleTextField).setTitleText(
                when (item.sortType.ordinal) {
                    // The label depends on the ordinal of sortType, so the enum order must match
                    // this table: ordinal 2 shows by_changing_per_day, and any ordinal above 5
                    // throws.
                    0 -> R.string.by_price
                    1 -> R.string.by_name
                    2 -> R.string.by_changing_per_day
                    3 -> R.string.by_volume_per_day
                    4 -> R.string.by_yield
                    5 -> R.string.by_days_to_redemption
                    else -> throw NoWhenBranchMatchedException()
                }
            )

            binding.valueView.visibility = if (item.direction == null) {
                // INVISIBLE, unlike GONE, keeps the arrow's space in the layout when no direction
                // is set.
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            item.direction?.let {
                (binding.valueView as ImageView).setImageResource(
                    when (it.ordinal) {
                        0 -> R.drawable.ic_24_sort_up
                        1 -> R.drawable.ic_24_sort_down
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            }
            // Разделитель скрыт у последнего элемента списка
            binding.titleView.visibility =
                if (!isLast && bindingAdapter != null && adapterPosition >= bindingAdapter!!.itemCount - 1) {
                    // Hidden when the position is at or past itemCount - 1, for example position 4
                    // in a five-item list; with no bindingAdapter, the divider stays visible.
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    init {
        // The factory closes over onSortingSelected, so every holder this adapter creates receives
        // the same callback.
        val createViewHolder = { view: View -> SortingItemViewHolder(onSortingSelected, view) }
        addDelegate(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    val view = FunctionLibrary.inflate(parent, R.layout.sorting_redesign_item, parent, false)
                    createViewHolder(view)
                },
                { item: Any? -> item is SortingItemState }
            )
        )
    }
}
