/*
 * Reserves gaps around items laid out by a FlexboxLayoutManager and draws a theme divider drawable
 * into them. The constructor takes the drawable from the listDivider theme attribute. f sets
 * outRect per item, and g draws strips beside every attached child. Both read dividerMode, where
 * bit 1 enables horizontal and bit 2 vertical dividers, and both cast the parent's layout manager
 * to FlexboxLayoutManager and read its fields w, x, p, u and l(). They therefore need that manager
 * and a non-null divider.
 */
package ui.flexdivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

public final class FlexDividerDecoration extends RecyclerView.k_2 {

    /**
     * One-element array, so index 0 of the styled attributes is listDivider.
     */
    public static final int[] DIVIDER_ATTRS = new int[] { android.R.attr.listDivider };

    /**
     * Public and replaceable; its intrinsic width and height size every gap and strip.
     */
    public Drawable divider;

    /**
     * 3 enables both directions, 1 horizontal only, 2 vertical only, 0 none.
     */
    public  int dividerMode = 3;

    public FlexDividerDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The drawable was already read, so it stays usable after recycle.
        styledAttributes.recycle();
    }

    @Override
    public void f(Rect outRect, View view,
                               RecyclerView parent,
                               RecyclerView.x_2 state) {
        int itemPosition = RecyclerView.L(view);

        boolean divideHorizontal = (dividerMode & 1) > 0;
        boolean divideVertical = (dividerMode & 2) > 0;
        boolean notTheItem = itemPosition == 0;

        // Position 0 returns before any write, so outRect stays exactly as passed in.
        if (notTheItem) {
            return;
        }
        // With both bits clear every offset is zeroed.
        if (!divideHorizontal && !divideVertical) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        FlexboxLayoutManager flexboxLayoutManager =
                (FlexboxLayoutManager) parent.getLayoutManager();
        // Keeps only entries of w whose h is nonzero; for example, three entries with the middle h
        // of 0 give a two-entry list.
        ArrayList<com.google.android.flexbox.a_2> flexLines =
                new ArrayList(flexboxLayoutManager.w.size());
        for (com.google.android.flexbox.a_2 flexLine : flexboxLayoutManager.w) {
            if (flexLine.h != 0) {
                flexLines.add(flexLine);
            }
        }

        int direction = flexboxLayoutManager.p;
        // The x.c value at this position indexes w below; -1 or any value not below w's size skips
        // that test.
        int maxSize = flexboxLayoutManager.x.c[itemPosition];
        // True when w at that index has o equal to the position, or the last kept entry has p
        // equal to position minus 1; for example, position 5 after a kept entry with p 4 counts as
        // first.
        boolean isFirstItemInFlexLine = (maxSize != -1 && maxSize < flexboxLayoutManager.w.size()
                && ((com.google.android.flexbox.a_2) flexboxLayoutManager.w.get(maxSize)).o == itemPosition)
                || itemPosition == 0 || (flexLines.size() != 0 &&
                ((com.google.android.flexbox.a_2) flexLines.get(flexLines.size() - 1))
                        .p == itemPosition - 1);
        // Items that are not first get a gap the size of the drawable: left or right (right when
        // u) if l() is true, otherwise top or bottom (bottom when p is 3).
        if (!isFirstItemInFlexLine) {
            if (flexboxLayoutManager.l()) {
                if (!divideVertical) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else if (flexboxLayoutManager.u) {
                    outRect.right = divider.getIntrinsicWidth();
                    outRect.left = 0;
                } else {
                    outRect.left = divider.getIntrinsicWidth();
                    outRect.right = 0;
                }
            } else if (!divideHorizontal) {
                outRect.top = 0;
                outRect.bottom = 0;
            } else if (direction == 3) {
                outRect.bottom = divider.getIntrinsicHeight();
                outRect.top = 0;
            } else {
                outRect.top = divider.getIntrinsicHeight();
                outRect.bottom = 0;
            }
        }
        // Items whose x.c value is nonzero also get a gap on the other pair of sides, so values
        // from the block above survive; this also needs at least one kept entry.
        if (flexLines.size() != 0 && flexboxLayoutManager.x.c[itemPosition] != 0) {
            if (flexboxLayoutManager.l()) {
                if (!divideHorizontal) {
                    outRect.top = 0;
                    outRect.bottom = 0;
                } else {
                    outRect.top = divider.getIntrinsicHeight();
                    outRect.bottom = 0;
                }
            } else if (divideVertical) {
                if (flexboxLayoutManager.u) {
                    outRect.right = divider.getIntrinsicWidth();
                    outRect.left = 0;
                } else {
                    outRect.left = divider.getIntrinsicWidth();
                    outRect.right = 0;
                }
            }

        }
    }

    @Override
    public void g(Canvas canvas, RecyclerView parent) {
        FlexboxLayoutManager flexboxLayoutManager;
        int direction;

        // Horizontal pass: one strip of the drawable's intrinsic height per attached child, below
        // the child plus its bottom margin when p is 3, above it otherwise.
        if ((dividerMode & 1) > 0) {
            int childBottom;

            flexboxLayoutManager = (FlexboxLayoutManager) parent.getLayoutManager();
            direction = flexboxLayoutManager.p;
            // Clamp limits for widened strips: the parent's left edge minus left padding and its
            // right edge plus right padding.
            int parentLeft = parent.getLeft() - parent.getPaddingLeft();
            int right = parent.getRight();
            int rightWithPadding = right + parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // No position check here, so even position 0, which f skips, gets strips drawn.
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // The cast fails for any layout params of another type.
                ViewGroup.MarginLayoutParams flexboxParams = (RecyclerView.m_2) child.getLayoutParams();
                int top;
                int bottom;
                int left;

                // Example: bottom 100, bottomMargin 4 and intrinsic height 2 give top 104 and
                // bottom 106.
                if (direction == 3) {
                    top = child.getBottom() + flexboxParams.bottomMargin;
                    bottom = top + divider.getIntrinsicHeight();
                } else {
                    bottom = child.getTop() - flexboxParams.topMargin;
                    top = bottom - divider.getIntrinsicHeight();
                }

                // With l() true the strip is widened by the intrinsic width to the right (u) or
                // left, then clamped to rightWithPadding or parentLeft.
                if (flexboxLayoutManager.l()) {
                    if (flexboxLayoutManager.u) {
                        childBottom = child.getRight() + flexboxParams.rightMargin;
                        right = childBottom + divider.getIntrinsicWidth();
                        left = child.getLeft() - flexboxParams.leftMargin;
                        right = Math.min(right, rightWithPadding);
                    } else {
                        left = child.getLeft() - flexboxParams.leftMargin
                                - divider.getIntrinsicWidth();
                        left = Math.max(left, parentLeft);
                        right = child.getRight() + flexboxParams.rightMargin;
                    }
                } else {
                    // Otherwise the strip spans just the child plus its horizontal margins.
                    left = child.getLeft() - flexboxParams.leftMargin;
                    childBottom = child.getRight();
                    int childRight = flexboxParams.rightMargin;
                    right = childBottom + childRight;
                }

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }

        // Vertical pass: the strip sits right of the child when u is true and left of it
        // otherwise.
        if ((dividerMode & 2) > 0 ) {
            flexboxLayoutManager = (FlexboxLayoutManager) parent.getLayoutManager();
            int parentTop = parent.getTop() - parent.getPaddingTop();
            int bottom = parent.getBottom();
            int bottomWithPadding = bottom + parent.getPaddingBottom();

            int childCount = parent.getChildCount();
            direction = flexboxLayoutManager.p;
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                ViewGroup.MarginLayoutParams flexboxParams = (RecyclerView.m_2) child.getLayoutParams();
                int right;
                int left;
                int top;

                if (flexboxLayoutManager.u) {
                    left = child.getRight() + flexboxParams.rightMargin;
                    right = left + divider.getIntrinsicWidth();
                } else {
                    // Example: left 50, leftMargin 3 and intrinsic width 2 give right 47 and left
                    // 45.
                    right = child.getLeft() - flexboxParams.leftMargin;
                    left = right - divider.getIntrinsicWidth();
                }

                // With l() true the strip spans the child's height plus margins; otherwise it is
                // extended down (p is 3), clamped to bottomWithPadding, or up, clamped to
                // parentTop.
                if (flexboxLayoutManager.l()) {
                    top = child.getTop() - flexboxParams.topMargin;
                    bottom = child.getBottom() + flexboxParams.bottomMargin;
                } else if (direction == 3) {
                    bottom = child.getBottom() + flexboxParams.bottomMargin;
                    bottom = Math.min(bottom + divider.getIntrinsicHeight(), bottomWithPadding);
                    top = child.getTop() - flexboxParams.topMargin;
                } else {
                    top = child.getTop() - flexboxParams.topMargin
                            - divider.getIntrinsicHeight();
                    top = Math.max(top, parentTop);
                    bottom = child.getBottom() + flexboxParams.bottomMargin;
                }

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }
}
