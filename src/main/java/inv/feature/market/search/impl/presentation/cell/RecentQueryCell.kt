/*
 * Shows recent text queries as a row of chips inside a horizontal scroll view. createBinding
 * locates the chip group by id. Each bind clears that group, inflates one chip per query and wires
 * the chip's click to the selection callback with that chip's text.
 */
package inv.feature.market.search.impl.presentation.cell

import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import app.cells.BindableItem
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import databinding.RecentQueryViewHolder
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R

/**
 * Ячейка недавних текстовых запросов
 *
 * @property recentQueries recent query texts shown as chips
 * @property onRecentQuerySelected callback when query is selected
 */
internal class RecentQueryCell(
    private val recentQueries: List<String>,
    private val onRecentQuerySelected: (String) -> Unit
) : BindableItem<RecentQueryViewHolder>() {

    /** [onRecentQuerySelected] under the name that the Java click dispatchers read. */
    @JvmField
    val onQuerySelected: (String) -> Unit = onRecentQuerySelected

    private lateinit var inflater: LayoutInflater

    override fun getLayoutRes() = R.layout.recent_query_cell

    override fun createBinding(view: View): RecentQueryViewHolder {
        val group: ChipGroup? = ViewBindings.findChildViewById(view, R.id.recent_query_group)
        if (group == null) {
            val resourceName = view.resources.getResourceName(R.id.recent_query_group)
            // A layout without the chip group fails when the binding is created, with the resource
            // name in the message, instead of later during bind.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return RecentQueryViewHolder(view as HorizontalScrollView, group)
    }

    override fun bind2(viewBinding: RecentQueryViewHolder, position: Int) {
        inflater = LayoutInflater.from(getContext2())
        val layout = viewBinding.recentQueryGroup
        // Without this, rebinding a recycled view would add chips next to the ones left from the
        // previous item. With an empty query list the group ends up empty.
        layout.removeAllViews()
        recentQueries.forEach { queryText ->
            val chip = inflater.inflate(R.layout.item_recent_query, layout, false) as Chip
            chip.text = queryText
            chip.setOnClickListener { onRecentQuerySelected.invoke(queryText) }
            layout.addView(chip)
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecentQueryCell
        // Only the query texts are compared and the callback is ignored, so cells with equal lists
        // but different callbacks count as the same item.
        if (recentQueries != other.recentQueries) return false

        return true
    }

}
