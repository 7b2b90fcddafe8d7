/*
 * Sets up page-style accessibility on a plain RecyclerView or on the RecyclerView inside a
 * ViewPager2. Both entry points end in makeRecyclerAccessibility, passing it a way to read the
 * current position and two commands that move one page forward or back. makeRecyclerAccessibility
 * installs PagerAccessibilityDelegate and a snap listener that moves accessibility focus to the
 * current page. The ViewPager2 version also hides every child except the current one from
 * accessibility on page changes. The adapter and a LinearLayoutManager must already be set, or the
 * require and casts fail.
 */
package inv.accessibility.utils

import androidx.core.view.accessibility.AccessibilityViewCommand as ActionCallback
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewpager2.widget.ViewPager2
import app.ui.recycler.SnapPositionListener

/**
 * Настраивает accessibility поведение для RecyclerView
 */
fun RecyclerView.applyRecyclerPageAnnouncements() {
    // The current page is the first visible position; each command smooth-scrolls one position
    // from it and reports the action as handled.
    makeRecyclerAccessibility(
        currentPosition = { (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() },
        nextCallback = ActionCallback { _, _ ->
            smoothScrollToPosition((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 1)
            true
        },
        previousCallback = ActionCallback { _, _ ->
            smoothScrollToPosition((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() - 1)
            true
        },
    )
}

/**
 * Настраивает accessibility поведение для ViewPager2
 */
fun ViewPager2.applyViewPagerPageAnnouncements() {
    val viewPager = this
    // The cast expects ViewPager2's first child to be its internal RecyclerView.
    val recyclerView = getChildAt(0) as RecyclerView
    // Включаем accessibility для RecyclerView внутри ViewPager2 и отключаем для самого ViewPager2
    recyclerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    viewPager.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

    // Управляем доступностью дочерних элементов
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        // Returns early when the current item has no bound view holder yet, so nothing changes
        // until its view exists.
        override fun onPageScrollStateChanged(state: Int) {
            val currentItemView =
                recyclerView.findViewHolderForAdapterPosition(viewPager.currentItem)?.itemView ?: return
            updateChildAccessibility(currentItemView)
        }

        override fun onPageSelected(position: Int) {
            val currentItemView =
                recyclerView.findViewHolderForAdapterPosition(viewPager.currentItem)?.itemView ?: return
            updateChildAccessibility(currentItemView)
            // Moves input focus to the newly selected page view after its siblings are hidden.
            currentItemView.requestFocus()
        }

        fun updateChildAccessibility(focusedView: View) {
            var i = 0
            while (i < recyclerView.childCount) {
                with(recyclerView.getChildAt(i++)) {
                    if (this == null) throw IndexOutOfBoundsException()
                    // Touch-mode focus is turned on only while accessibility and touch exploration
                    // are both enabled; a missing service gives false.
                    val accessibilityManager = viewPager.context
                        ?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
                    isFocusableInTouchMode = accessibilityManager
                        ?.run { isEnabled && isTouchExplorationEnabled } == true

                    // Only the current item's view stays visible to accessibility; the siblings
                    // the RecyclerView keeps laid out are hidden.
                    importantForAccessibility = if (this == focusedView) {
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    } else {
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                }
            }
        }
    })
    // Each command shifts currentItem by one and leaves the page switch to ViewPager2.
    recyclerView.makeRecyclerAccessibility(
        currentPosition = { viewPager.currentItem },
        nextCallback = ActionCallback { _, _ ->
            viewPager.currentItem++
            true
        },
        previousCallback = ActionCallback { _, _ ->
            viewPager.currentItem--
            true
        },
    )
}

/**
 * Базовая настройка accessibility для RecyclerView-подобных компонентов.
 * Работает с RecyclerView напрямую, ViewPager2 использует внутренний RecyclerView.
 */
fun RecyclerView.makeRecyclerAccessibility(
    currentPosition: () -> Int,
    nextCallback: ActionCallback,
    previousCallback: ActionCallback,
) {

    val recyclerView = this
    // Throws if no adapter is attached yet; the delegate stores this adapter instance and reads
    // item counts from it.
    val adapter = requireNotNull(recyclerView.adapter)
    val manager = layoutManager as LinearLayoutManager
    // После прокрутки переводим фокус доступности на текущую страницу
    recyclerView.addOnScrollListener(SnapPositionListener(PagerSnapHelper()) { _ ->
        manager.findViewByPosition(currentPosition())?.also { view ->
            view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // The page view is marked important first, because a view excluded from accessibility
            // cannot take accessibility focus.
            view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        }
        // The event and requestFocus act on the RecyclerView itself, even when no view is laid out
        // at the current position.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        requestFocus()
    })
    // Настраиваем AccessibilityDelegate
    recyclerView.setAccessibilityDelegateCompat(
        PagerAccessibilityDelegate(
            recyclerView = recyclerView,
            host = recyclerView,
            adapter = adapter,
            manager = manager,
            nextCallback = nextCallback,
            previousCallback = previousCallback,
            pageIndexProvider = currentPosition
        )
    )
}
