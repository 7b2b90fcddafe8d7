package holders

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Views of a feed entry cell (feed_coreui_cell_entry): the info container, the market chips, the
 * meta line and the title.
 */
class FeedEntryHolder(
    private val rootView: LinearLayout,
    @JvmField val layout: LinearLayout,
    @JvmField val recycler: RecyclerView,
    @JvmField val meta: TextView,
    @JvmField val title: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
