package inv.feature.feed.composite.impl.presentation.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.shared.ToolbarScrollListener

/**
 * When the lifecycle this observer is registered on is destroyed, it removes scrollListener
 * from recyclerView.
 */
internal class RecyclerScrollShadowObserver(
    private val recyclerView: RecyclerView,
    private val scrollListener: ToolbarScrollListener
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        recyclerView.removeOnScrollListener(scrollListener)
    }

}
