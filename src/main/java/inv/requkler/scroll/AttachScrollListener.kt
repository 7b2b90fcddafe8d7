package inv.requkler.scroll

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.scroll3.VisibleRange

/** [enableScrollCallbacks] under the name and parameter names that the carousel cells call. */
fun RecyclerView.attachScrollListener(lifecycleOwner: LifecycleOwner, tracker: VisibleRange) =
    enableScrollCallbacks(lifecycleOwner, tracker)
