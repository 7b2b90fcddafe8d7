/*
 * A RecyclerView decoration that reserves space under items and paints the drawable into it. The
 * gap height is the drawable's intrinsic height, or 0 with no drawable, in which case nothing is
 * reserved or drawn.
 */
package app.ui.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final Drawable drawable;
    public final boolean includeLast;
    public final int height;

    public DividerItemDecoration(Drawable drawable) {
        this.drawable = drawable;
        this.includeLast = false;
        this.height = drawable != null ? drawable.getIntrinsicHeight() : 0;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        // Every item, the last included, gets the gap, but onDraw paints nothing in the last one.
        outRect.bottom = height;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        final int right = parent.getWidth();

        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);

            // The last child is judged among the children currently attached, not by adapter
            // position.
            boolean applyDivider = parent.indexOfChild(childView) < parent.getChildCount() - 1
                    || includeLast;
            if (!applyDivider) continue;

            // getY includes translation, so the divider follows animated items. For example, y 40,
            // height 100 and gap 2 paint from 140 to 142 across the full width.
            int top = (int) childView.getY();
            int bottom = top + childView.getHeight();
            if (drawable != null) {
                drawable.setBounds(0, bottom, right, bottom + height);
                drawable.draw(canvas);
            }
        }
    }
}
