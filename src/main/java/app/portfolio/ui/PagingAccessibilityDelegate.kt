package app.portfolio.ui

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import androidx.core.view.ViewCompat
import kotlin.jvm.internal.Ref
import ru.melrano.investor.R

/**
 * Добавляет действия доступности для перехода на следующую и предыдущую страницу.
 * В [nextPageRef] и [previousPageRef] хранятся id добавленных действий.
 */
class PagingAccessibilityDelegate(
    private val recyclerView: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>,
    private val nextPageRef: Ref.ObjectRef<Int?>,
    nextPageAction: AccessibilityViewCommand,
    private val previousPageRef: Ref.ObjectRef<Int?>,
    previousPageAction: AccessibilityViewCommand,
    private val layoutManager: LinearLayoutManager,
) : RecyclerViewAccessibilityDelegate(recyclerView) {

    private val nextPageAction: AccessibilityViewCommand = nextPageAction
    private val previousPageAction: AccessibilityViewCommand = previousPageAction

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val itemCount = adapter.itemCount
        if (itemCount == 0) {
            return
        }

        val lastVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        if (lastVisiblePosition < itemCount - 1 && layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
            nextPageRef.element = ViewCompat.addAccessibilityAction(
                recyclerView,
                recyclerView.context.getString(R.string.portfolio_next_page_action),
                nextPageAction
            )
        } else {
            nextPageRef.element?.let { ViewCompat.removeAccessibilityAction(recyclerView, it) }
        }

        if (layoutManager.findFirstVisibleItemPosition() > 0) {
            previousPageRef.element = ViewCompat.addAccessibilityAction(
                recyclerView,
                recyclerView.context.getString(R.string.portfolio_previous_page_action),
                previousPageAction
            )
        } else {
            previousPageRef.element?.let { ViewCompat.removeAccessibilityAction(recyclerView, it) }
        }
    }
}
