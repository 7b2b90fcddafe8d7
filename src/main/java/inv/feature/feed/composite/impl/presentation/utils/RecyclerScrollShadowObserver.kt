package inv.feature.feed.composite.impl.presentation.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.shared.ToolbarScrollListener

/**
 * When the u callback fires for a lifecycle this observer is registered on, it hands
 * scrollListener to recyclerView.h0.
 */
internal class RecyclerScrollShadowObserver(
    private val recyclerView: RecyclerView,
    private val scrollListener: ToolbarScrollListener
) : DefaultLifecycleObserver {

    override fun u(owner: LifecycleOwner) {
        recyclerView.h0(scrollListener)
    }

}
