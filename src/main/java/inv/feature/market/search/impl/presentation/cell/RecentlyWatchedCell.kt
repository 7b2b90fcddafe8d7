/*
 * Displays recently watched instruments as a horizontal row of logo-and-name items. createBinding
 * finds the inner LinearLayout container. bind2 empties it and inflates one item view per
 * RecentlyWatched entry. Each item loads its logo from the entry's URL and name, sets the name
 * text and passes that entry to the callback when clicked. Item equality depends on the list
 * alone.
 */
package inv.feature.market.search.impl.presentation.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.cells.BindableItem
import databinding.RecentlyWatchedViewHolder
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.feature.market.search.api.domain.model.RecentlyWatched
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R

/**
 * Ячейка Ранее просмотренное
 *
 * @property recentlyWatchedList list of RecentlyWatched items
 * @property onRecentlyWatchedClickListener callback when an item is clicked
 */
internal class RecentlyWatchedCell(
    private val recentlyWatchedList: List<RecentlyWatched>,
    private val onRecentlyWatchedClickListener: (RecentlyWatched) -> Unit
) : BindableItem<RecentlyWatchedViewHolder>() {

    /** [onRecentlyWatchedClickListener] under the name that the Java click dispatchers read. */
    @JvmField
    val onItemClick: (RecentlyWatched) -> Unit = onRecentlyWatchedClickListener

    override fun getLayoutRes() = R.layout.recently_watched_cell

    override fun createBinding(view: View): RecentlyWatchedViewHolder {
        val group: LinearLayout? = ViewBindings.findChildViewById(view, R.id.recently_watched_container)
        if (group == null) {
            val resourceName = view.resources.getResourceName(R.id.recently_watched_container)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return RecentlyWatchedViewHolder(view as HorizontalScrollView, group)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as RecentlyWatchedCell
        if (recentlyWatchedList != other.recentlyWatchedList) return false

        return true
    }

    override fun bind2(viewBinding: RecentlyWatchedViewHolder, position: Int) {
        val layoutInflater = LayoutInflater.from(getContext2())
        viewBinding.recentlyWatchedContainer.apply {
            // Clearing first keeps a recycled container from still showing the previous cell's
            // items.
            removeAllViews()
            recentlyWatchedList.forEachIndexed { index, item ->
                val itemBinding = layoutInflater.inflate(R.layout.item_recently_watched, this, false)
                // The !! makes a missing company_logo or company_name view in
                // item_recently_watched fail at once with NullPointerException.
                itemBinding.findViewById<DesignInstrumentLogoWithBadgeView>(R.id.company_logo)!!
                    .loadLogo(
                        item.logoUrl,
                        item.name,
                        true
                    )
                itemBinding.findViewById<TextView>(R.id.company_name)!!.text = item.name
                // Inflating with the container as parent gives the item LinearLayout params, which
                // support margins, so this cast holds.
                val params = (itemBinding.layoutParams as ViewGroup.MarginLayoutParams)
                // The first item gets the no-margin dimension and later ones the xsmall one, so
                // spacing appears only between items. For three entries, indices 1 and 2 get the
                // gap and index 0 sits flush at the start.
                params.leftMargin = if (index == 0) {
                    itemBinding.context.resources.getDimensionPixelSize(R.dimen.ds_no_margin)
                } else {
                    itemBinding.context.resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall)
                }
                // Reassigning the params applies the changed margin to the view.
                itemBinding.layoutParams = params

                itemBinding.setOnClickListener { onRecentlyWatchedClickListener.invoke(item) }
                this.addView(itemBinding)
            }
        }
    }

}
