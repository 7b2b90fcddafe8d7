package inv.feature.feed.composite.impl.presentation.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Linear layout manager for the lists nested in a feed cell. It keeps the recycler of its last
 * layout, so that the cell can hand the list's views back to the shared pool when it is unbound.
 */
class FeedNestedLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    var recycler: RecyclerView.Recycler? = null
        private set

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        this.recycler = recycler
        super.onLayoutChildren(recycler, state)
    }
}
