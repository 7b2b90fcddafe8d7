/*
 * Gives page-by-page accessibility to a RecyclerView that shows one item per page. Events are
 * filled with the current page index. Each time node info is built, the four page actions are
 * removed from the host and only the ones that can move are added back: forward when a later page
 * exists, backward when an earlier one does. The index is read from pageIndexProvider on every
 * call rather than cached. The item delegate labels each child with a string resource formatted
 * from the same index.
 */
package inv.accessibility.utils

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand as ActionCallback
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import ru.melrano.investor.R
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

/**
 * recyclerView supplies resources and the parent delegate. host is the view whose actions are
 * edited and that events name as their source; makeRecyclerAccessibility passes the same view for
 * both.
 */
class PagerAccessibilityDelegate(
    private val recyclerView: RecyclerView,
    private val pageIndexProvider: () -> Int,
    private val host: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>,
    private val manager: LinearLayoutManager,
    private val nextCallback: ActionCallback,
    private val previousCallback: ActionCallback,
) : RecyclerViewAccessibilityDelegate(recyclerView) {

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(host, event)
        // Both ends of the range are the single current page, so a screen reader reports one
        // position rather than a visible span.
        event.fromIndex = pageIndexProvider()
        event.toIndex = pageIndexProvider()
        event.setSource(this@PagerAccessibilityDelegate.host)
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val currentHost = this@PagerAccessibilityDelegate.host
        // Clearing all four first stops actions left from an earlier page or orientation from
        // lingering at an edge; replaceAccessibilityAction below adds back only the valid ones.
        ViewCompat.removeAccessibilityAction(currentHost, android.R.id.accessibilityActionPageLeft)
        ViewCompat.removeAccessibilityAction(currentHost, android.R.id.accessibilityActionPageRight)
        ViewCompat.removeAccessibilityAction(currentHost, android.R.id.accessibilityActionPageUp)
        ViewCompat.removeAccessibilityAction(currentHost, android.R.id.accessibilityActionPageDown)
        val itemCount = adapter.itemCount
        // With an empty adapter, no page action is offered at all.
        if (itemCount != 0) {
            if (manager.orientation == RecyclerView.HORIZONTAL) {
                val isRtl = manager.layoutDirection == View.LAYOUT_DIRECTION_RTL
                val forward: Int
                val backward: Int
                // In right-to-left layouts the next page lies to the left, so the ids swap; in
                // left-to-right layouts, page right moves forward.
                if (isRtl) {
                    forward = android.R.id.accessibilityActionPageLeft
                    backward = android.R.id.accessibilityActionPageRight
                } else {
                    forward = android.R.id.accessibilityActionPageRight
                    backward = android.R.id.accessibilityActionPageLeft
                }

                // Example: with 5 items and index 4, the check 4 < 4 fails, so the last page gets
                // no forward action; the backward check below likewise skips index 0.
                if (pageIndexProvider().let { it < itemCount - 1 }) {
                    ViewCompat.replaceAccessibilityAction(
                        currentHost,
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(forward, null),
                        null,
                        nextCallback
                    )
                }
                if (pageIndexProvider().let { it > 0 }) {
                    ViewCompat.replaceAccessibilityAction(
                        currentHost,
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(backward, null),
                        null,
                        previousCallback
                    )
                }
            } else {
                // Vertical lists map forward to page down and backward to page up, with the same
                // bounds checks.
                if (pageIndexProvider().let { it < itemCount - 1 }) {
                    ViewCompat.replaceAccessibilityAction(
                        currentHost,
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, null),
                        null,
                        nextCallback
                    )
                }
                if (pageIndexProvider().let { it > 0 }) {
                    ViewCompat.replaceAccessibilityAction(
                        currentHost,
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, null),
                        null,
                        previousCallback
                    )
                }
            }
        }
    }

    override fun getItemDelegate(): AccessibilityDelegateCompat {
        return PagerNodeInfoDelegate()
    }

    /**
     * Reads the pager's current index, not the item's own position, so every child gets the same
     * description at a given moment.
     */
    inner class PagerNodeInfoDelegate :
        RecyclerViewAccessibilityDelegate.ItemDelegate(this@PagerAccessibilityDelegate) {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val itemCount = adapter.itemCount
            val currentIndex = pageIndexProvider()
            // The index is zero-based, hence plus(1): index 2 with 5 items formats the arguments 3
            // and 5.
            info.setContentDescription(
                recyclerView.resources.getString(
                    R.string.page_content_description,
                    currentIndex.plus(1),
                    itemCount
                )
            )
        }
    }
}
