/*
 * Accessibility delegate for a paged RecyclerView that reports the current page index and offers
 * only the page-left and page-right actions that fit that index. The position is read from a
 * provider function on every event and node-info request, so it reflects the current page, and the
 * page actions are rebuilt from scratch each time node info is initialised.
 */
package app.accessibility4;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import kotlin.jvm.functions.Function0;

import app.callback2.MultiCallback;

import app.accessibility3.PageStepClickListener;

public final class PageIndicatorAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {

    public final Function0<Integer> positionProvider;
    public final RecyclerView recyclerView;
    public final RecyclerView.Adapter<?> adapter;
    public final AccessibilityViewCommand rightAction;
    public final AccessibilityViewCommand leftAction;

    /**
     * The first RecyclerView goes to the base delegate, and the second is the view whose
     * accessibility actions and event source are changed here. The right command runs on page
     * right and the left one on page left.
     */
    public PageIndicatorAccessibilityDelegate(RecyclerView recyclerView, Function0<Integer> position, RecyclerView recyclerViewRef, RecyclerView.Adapter<?> adapter, PageStepClickListener rightAction, MultiCallback leftAction) {
        super(recyclerView);
        this.positionProvider = position;
        this.recyclerView = recyclerViewRef;
        this.adapter = adapter;
        this.rightAction = rightAction;
        this.leftAction = leftAction;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        Function0<Integer> fn = this.positionProvider;
        // From and to index are both the current position, so the event describes a single page.
        event.setFromIndex(((Number) fn.invoke()).intValue());
        event.setToIndex(((Number) fn.invoke()).intValue());
        event.setSource(this.recyclerView);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Clears every page action, including the vertical ones, before adding back only those
        // allowed at the current position.
        ViewCompat.removeAccessibilityAction(this.recyclerView, android.R.id.accessibilityActionPageLeft);
        ViewCompat.removeAccessibilityAction(this.recyclerView, android.R.id.accessibilityActionPageRight);
        ViewCompat.removeAccessibilityAction(this.recyclerView, android.R.id.accessibilityActionPageUp);
        ViewCompat.removeAccessibilityAction(this.recyclerView, android.R.id.accessibilityActionPageDown);
        // With no items this is -1, and no page actions are added.
        int lastIndex = this.adapter.getItemCount() - 1;
        if (lastIndex == -1) {
            return;
        }
        // Example: with 3 items (lastIndex 2), position 0 gets only page right, position 2 gets
        // only page left, and position 1 gets both.
        if (((Number) this.positionProvider.invoke()).intValue() < lastIndex) {
            ViewCompat.replaceAccessibilityAction(this.recyclerView, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageRight, (CharSequence) null), null, this.rightAction);
        }
        if (((Number) this.positionProvider.invoke()).intValue() > 0) {
            ViewCompat.replaceAccessibilityAction(this.recyclerView, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageLeft, (CharSequence) null), null, this.leftAction);
        }
    }
}
