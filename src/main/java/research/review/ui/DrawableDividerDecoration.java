/*
 * Draws a drawable below each attached child of a RecyclerView and reserves matching bottom space,
 * using a separate drawable for the last attached child. getItemOffsets and onDraw pick the
 * drawable the same way and both use its intrinsic height, so the reserved gap and the drawn
 * divider line up. A null drawable reserves nothing and draws nothing.
 */
package research.review.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

public final class DrawableDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final Drawable lastDivider;

    public DrawableDividerDecoration(Context context, Integer dividerRes, Integer lastDividerRes) {
        Drawable drawable;
        // A null resource id leaves the drawable null, which the helpers below treat as no
        // divider.
        if (dividerRes != null) {
            drawable = AppCompatResources.getDrawable(context, dividerRes.intValue());
        } else {
            drawable = null;
        }
        this.divider = drawable;
        this.lastDivider = lastDividerRes != null ? AppCompatResources.getDrawable(context, lastDividerRes.intValue()) : null;
    }

    public static void drawDivider(Drawable drawable, RecyclerView recyclerView, int i, Canvas canvas) {
        View childAt = recyclerView.getChildAt(i);
        // y is the child's bottom edge, including any translation, so the divider follows a moving
        // child.
        int y = ((int) childAt.getY()) + childAt.getHeight();
        if (drawable != null) {
            // The divider spans the full list width from the child's bottom down by its intrinsic
            // height: a child at y 100 with height 48 and a 1-pixel divider gets top 148 and
            // bottom 149.
            drawable.setBounds(0, y, recyclerView.getWidth(), getDividerHeight(drawable) + y);
            drawable.draw(canvas);
        }
    }

    public static int getDividerHeight(Drawable drawable) {
        if (drawable != null) {
            return drawable.getIntrinsicHeight();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // "Last" means the last attached child, not the last adapter item: with 5 children, index
        // 4 gets lastDivider's height and the others get divider's.
        outRect.bottom = getDividerHeight(parent.indexOfChild(view) == parent.getChildCount() - 1 ? this.lastDivider : this.divider);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Only attached children are visited, so off-screen items get no divider until they are
        // laid out.
        for (int i = 0; i < childCount; i++) {
            if (i == childCount - 1) {
                drawDivider(this.lastDivider, parent, i, c);
            } else {
                drawDivider(this.divider, parent, i, c);
            }
        }
    }
}
