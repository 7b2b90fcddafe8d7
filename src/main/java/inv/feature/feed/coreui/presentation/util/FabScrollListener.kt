package inv.feature.feed.coreui.presentation.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Shows the feed button once the list is scrolled past its third item and hides it above that.
 */
internal class FabScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val button: FloatingActionButton,
    private val hideListener: HideFabListener,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (layoutManager.findFirstCompletelyVisibleItemPosition() >= 3) {
            button.show()
        } else {
            button.hide(hideListener)
        }
    }
}
