/*
 * Reacts to layout changes for two unrelated targets. For action 0 it compares the root's inner
 * size with the space the center, time, overflow and bottom views need, and flips
 * ApiResponse.isMinimalMode when the result changes. It then posts ToolbarVisibilityRunnable and
 * ChildOverflowRunnable so they apply the result after the current layout pass. Any other action
 * clears the stickyHeader field of a StickyHeaderDecoration.
 */
package app.clicks;

import android.view.View;
import android.view.ViewGroup;

import chat.StickyHeaderDecoration;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int action;

    public LayoutChangeListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                ApiResponse apiResponse = (ApiResponse) target;
                View rootView = apiResponse.rootView;
                int width = (rootView.getWidth() - rootView.getPaddingLeft()) - rootView.getPaddingRight();
                // Inner height likewise subtracts the top and bottom padding.
                int height = (rootView.getHeight() - rootView.getPaddingBottom()) - rootView.getPaddingTop();
                View centerView = apiResponse.centerView;
                int centerWidth = ApiResponse.getWidthWithMargins(centerView);
                int horizontalPadding = centerView != null ? centerView.getPaddingLeft() + centerView.getPaddingRight() : 0;
                // Center view sizes include margins but exclude the view's own padding; a missing
                // center view counts as zero.
                int centerContentWidth = centerWidth - horizontalPadding;
                int centerHeight;
                if (centerView == null) {
                    centerHeight = 0;
                } else {
                    centerHeight = centerView.getHeight();
                    ViewGroup.LayoutParams layoutParams = centerView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        centerHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                int verticalPadding = centerView != null ? centerView.getPaddingTop() + centerView.getPaddingBottom() : 0;
                int centerContentHeight = centerHeight - verticalPadding;
                int timeWidth = ApiResponse.getWidthWithMargins(apiResponse.timeView);
                // The needed width is the larger of the center content width and the overflow
                // button plus the time view.
                int max = Math.max(centerContentWidth, ApiResponse.getWidthWithMargins(apiResponse.overflowButton) + timeWidth);
                View bottomView = apiResponse.bottomView;
                int bottomHeight;
                if (bottomView == null) {
                    bottomHeight = 0;
                } else {
                    bottomHeight = bottomView.getHeight();
                    ViewGroup.LayoutParams layoutParams2 = bottomView.getLayoutParams();
                    if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                        bottomHeight += marginLayoutParams2.topMargin + marginLayoutParams2.bottomMargin;
                    }
                }
                // Minimal mode when the controls do not fit into the available space
                boolean minimalMode;
                // Both comparisons are strict. With inner size 400x300, needed width 350, center
                // content height 120 and bottom height 60, 300 > 240 keeps full mode; a height of
                // 240 would switch to minimal mode.
                if (width > max && height > centerContentHeight + (bottomHeight * 2)) {
                    minimalMode = false;
                } else {
                    minimalMode = true;
                }
                // Posting only when the mode flips avoids queueing a visibility update on every
                // layout pass.
                if (apiResponse.isMinimalMode != minimalMode) {
                    apiResponse.isMinimalMode = minimalMode;
                    view.post(new ToolbarVisibilityRunnable(apiResponse, 1));
                }
                boolean widthChanged = right - left != oldRight - oldLeft;
                // Controls are rebalanced only in full mode and only when the width changed;
                // changes to height alone skip it.
                if (!apiResponse.isMinimalMode && widthChanged) {
                    view.post(new ChildOverflowRunnable(apiResponse, 1));
                    return;
                }
                return;
            default:
                ((StickyHeaderDecoration) target).stickyHeader = null;
                return;
        }
    }
}
