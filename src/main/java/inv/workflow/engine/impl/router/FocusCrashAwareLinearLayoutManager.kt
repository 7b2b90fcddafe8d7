package inv.workflow.engine.impl.router

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [LinearLayoutManager] that, when the default focus search fails, looks for the next focusable
 * view inside the view returned by that search.
 */
open class FocusCrashAwareLinearLayoutManager : LinearLayoutManager {

    constructor() : super(null, LinearLayoutManager.VERTICAL, false)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    final override fun onFocusSearchFailed(
        focused: View,
        direction: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): View? {
        // Without a view from the default search there is nothing to search inside, so null passes
        // through.
        val parentView = super.onFocusSearchFailed(focused, direction, recycler, state) ?: return null

        return if (parentView is ViewGroup) {
            // No focused view is passed, so the search runs inside the view from its edge and may
            // still return null.
            FocusFinder.getInstance().findNextFocus(parentView, null, direction)
        } else {
            // A plain view adds at most itself, and only when it is focusable, so the result is
            // that view or null.
            arrayListOf<View>()
                .apply { parentView.addFocusables(this, direction) }
                .firstOrNull()
        }
    }

    // Scrolls to the position of the child; false when the child has no position.
    final override fun onRequestChildFocus(parent: RecyclerView, child: View, focused: View?): Boolean {
        val position = parent.getChildAdapterPosition(child)
        if (position == RecyclerView.NO_POSITION) return false
        parent.scrollToPosition(position)
        return true
    }
}
