/*
 * Draws a pinned section separator over a chat RecyclerView and keeps the header's position and
 * bounds in stickyHeader. The constructor wires a layout change listener and an adapter observer
 * that clear stickyHeader, plus SeparatorTouchListener, which reads it to make the pinned header
 * tappable. onDrawOver recomputes the header on every frame from the StickyHeaderProvider, so
 * stickyHeader holds what the last drawn frame showed.
 */
package chat;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.TuplesKt;

import ru.melrano.investor.R;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public Pair<Integer, Rect> stickyHeader;
    public final StickyHeaderProvider provider;
    /**
     * Reused for every frame; stickyHeader's pair points at this same Rect, so each draw
     * overwrites the bounds it holds.
     */
    public final Rect headerBounds;

    public StickyHeaderDecoration(RecyclerView recyclerView, StickyHeaderProvider provider2) {
        this.provider = provider2;
        this.headerBounds = new Rect();
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> this.stickyHeader = null);
        // The adapter must already be set on the RecyclerView, or no observer is registered and
        // adapter changes never clear the cache.
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new SeparatorAdapterObserver(this));
        }
        recyclerView.addOnItemTouchListener(new SeparatorTouchListener(this));
    }

    // Draws the separator of the section at the bottom-most child pinned to the top, pushed up by the next separator.
    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int lastVisible = parent.getChildAdapterPosition(parent.getChildAt(parent.getChildCount() - 1));
        // A child that has no adapter position yet gives nothing to pin, so drawing is skipped.
        if (lastVisible == -1) {
            return;
        }
        StickyHeaderProvider provider = this.provider;
        int headerPosition = provider.getHeaderPositionForItem(lastVisible);
        // A fresh separator view is inflated and bound on every draw, then measured against the
        // parent's size less its padding and laid out at the origin.
        View separator = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_separator_item, parent, false);
        provider.bindHeader(separator, headerPosition);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), 1073741824);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), 0);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingStart() + parent.getPaddingEnd(),
                separator.getLayoutParams().width);
        separator.measure(childWidthSpec,
                ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                separator.getLayoutParams().height));
        separator.layout(0, 0, separator.getMeasuredWidth(), separator.getMeasuredHeight());
        Rect bounds = this.headerBounds;
        // getLocalVisibleRect gives the separator's own area, which the touch listener uses as the
        // tap target.
        separator.getLocalVisibleRect(bounds);
        this.stickyHeader = TuplesKt.to(headerPosition, bounds);
        int separatorBottom = separator.getBottom();
        int childCount = parent.getChildCount();
        View itemBelow = null;
        // Finds the first child that crosses the separator's bottom edge, with its top at or above
        // it and its bottom below it; with none, nothing is drawn and no visibility changes.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > separatorBottom && child.getTop() <= separatorBottom) {
                itemBelow = child;
                break;
            }
        }
        if (itemBelow == null) {
            return;
        }
        int childCount2 = parent.getChildCount();
        for (int i = 0; i < childCount2; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Header rows whose bottom falls inside the pinned separator's vertical span get
            // visibility 4 and every other header row 0; with a 40 px separator at the top, a
            // header ending at 30 gets 4 and one ending at 50 gets 0.
            if (position != -1 && provider.isHeader(position)) {
                child.setVisibility(child.getBottom() >= separator.getTop() && child.getBottom() <= separator.getBottom()
                        ? 4 : 0);
            }
        }
        // When the crossing child is itself a header, the pinned one is drawn just above it so the
        // next header pushes it up: a child top of 25 with a 40 px separator draws it at -15.
        if (provider.isHeader(parent.getChildAdapterPosition(itemBelow))) {
            float translateX = parent.getPaddingStart();
            float translateY = (float) itemBelow.getTop() - separator.getHeight();
            int save = canvas.save();
            canvas.translate(translateX, translateY);
            try {
                separator.draw(canvas);
            } finally {
                canvas.restoreToCount(save);
            }
        } else {
            // Otherwise it stays at the top edge, shifted only by the start padding.
            float translateX = parent.getPaddingStart();
            int save = canvas.save();
            canvas.translate(translateX, 0.0F);
            try {
                separator.draw(canvas);
            } finally {
                canvas.restoreToCount(save);
            }
        }
    }
}
