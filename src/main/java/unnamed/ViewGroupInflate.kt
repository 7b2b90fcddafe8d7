package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates layoutId with this group's context; callers name the group as extension receiver. */
fun ViewGroup.inflate(@LayoutRes layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    FunctionLibrary.inflate(this, layoutId, root, attachToRoot)

/** The same inflation as [inflate], under the name that the idea lists call it by. */
fun ViewGroup.inflateView(@LayoutRes layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    FunctionLibrary.inflate(this, layoutId, root, attachToRoot)
