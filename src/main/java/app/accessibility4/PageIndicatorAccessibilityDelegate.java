package app.accessibility4;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m0_2;

import view.h0_2;

import k3.f_2;
import k3.j_2;

import kotlin.jvm.functions.Function0;

import app.callback2.MultiCallback;

import app.accessibility3.PageStepClickListener;

/**
 * Offers page left and right accessibility actions on a RecyclerView, based on the position the
 * provider reports.
 */
public final class PageIndicatorAccessibilityDelegate extends m0_2 {

    public final Function0<Integer> positionProvider;
    public final RecyclerView recyclerView;
    public final RecyclerView.Adapter<?> adapter;
    public final j_2 rightAction;
    public final j_2 leftAction;

    public PageIndicatorAccessibilityDelegate(RecyclerView recyclerView, Function0<Integer> position, RecyclerView recyclerViewRef, RecyclerView.Adapter<?> adapter, PageStepClickListener rightAction, MultiCallback leftAction) {
        super(recyclerView);
        this.positionProvider = position;
        this.recyclerView = recyclerViewRef;
        this.adapter = adapter;
        this.rightAction = rightAction;
        this.leftAction = leftAction;
    }

    @Override
    public void c(View host, AccessibilityEvent event) {
        super.c(host, event);
        Function0<Integer> fn = this.positionProvider;
        // The from and to indexes are both the current position, so the event covers a single
        // item.
        event.setFromIndex(((Number) fn.invoke()).intValue());
        event.setToIndex(((Number) fn.invoke()).intValue());
        event.setSource(this.recyclerView);
    }

    @Override
    public void d(View host, f_2 info) {
        super.d(host, info);
        h0_2.l(this.recyclerView, android.R.id.accessibilityActionPageLeft);
        h0_2.l(this.recyclerView, android.R.id.accessibilityActionPageRight);
        h0_2.l(this.recyclerView, android.R.id.accessibilityActionPageUp);
        h0_2.l(this.recyclerView, android.R.id.accessibilityActionPageDown);
        // When p() returns 0 this is -1, and no page actions are added.
        int lastIndex = this.adapter.p() - 1;
        if (lastIndex == -1) {
            return;
        }
        // Right paging is offered only before the last index and left paging only after index 0,
        // so a single item gets neither.
        if (((Number) this.positionProvider.invoke()).intValue() < lastIndex) {
            h0_2.n(this.recyclerView, new f_2.a_2(android.R.id.accessibilityActionPageRight, (CharSequence) null), this.rightAction);
        }
        if (((Number) this.positionProvider.invoke()).intValue() > 0) {
            h0_2.n(this.recyclerView, new f_2.a_2(android.R.id.accessibilityActionPageLeft, (CharSequence) null), this.leftAction);
        }
    }
}
