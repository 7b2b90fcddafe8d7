/*
 * Moves player controls between a basic row and an overflow row so the basic row fits the root's
 * inner width, while action 0 only starts the hide animator. For other actions, the extra controls
 * except the extra row's last child first return to the front of the basic row. Then the time view
 * and every basic child but the last are measured against the width left inside the root's
 * padding. If they are too wide, the overflow button is shown and leading children move back out
 * until the rest fit; if they fit, a visible overflow view is animated away.
 */
package app.clicks;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ChildOverflowRunnable implements Runnable {
    public final ApiResponse apiResponse;
    public final int action;

    public ChildOverflowRunnable(ApiResponse apiResponse, int action) {
        this.action = action;
        this.apiResponse = apiResponse;
    }

    @Override
    public final void run() {
        int action = this.action;
        ApiResponse apiResponse = this.apiResponse;
        switch (action) {
            case 0:
                apiResponse.hideAnimator.start();
                return;
            default:
                ViewGroup basicControls = apiResponse.basicControls;
                if (basicControls != null) {
                    ViewGroup extraControls = apiResponse.extraControls;
                    if (extraControls != null) {
                        View rootView = apiResponse.rootView;
                        int width = (rootView.getWidth() - rootView.getPaddingLeft()) - rootView.getPaddingRight();
                        // Move every extra control except the last child back into the basic row
                        while (extraControls.getChildCount() > 1) {
                            // Taking the child before the last and inserting it at 0 keeps the
                            // order: extra [A, B, X] yields basic [B, ...] and then [A, B, ...],
                            // leaving X in place.
                            int index = extraControls.getChildCount() - 2;
                            View childAt = extraControls.getChildAt(index);
                            extraControls.removeViewAt(index);
                            basicControls.addView(childAt, 0);
                        }
                        View overflowButton = apiResponse.overflowButton;
                        if (overflowButton != null) {
                            // 8 is View.GONE and 0 is View.VISIBLE.
                            overflowButton.setVisibility(8);
                        }
                        int totalWidth = ApiResponse.getWidthWithMargins(apiResponse.timeView);
                        int lastIndex = basicControls.getChildCount() - 1;
                        for (int i = 0; i < lastIndex; i++) {
                            totalWidth += ApiResponse.getWidthWithMargins(basicControls.getChildAt(i));
                        }
                        if (totalWidth > width) {
                            if (overflowButton != null) {
                                overflowButton.setVisibility(0);
                                totalWidth += ApiResponse.getWidthWithMargins(overflowButton);
                            }
                            ArrayList movedViews = new ArrayList();
                            // Example: inner width 300, time view 60 and three counted children of
                            // 100 give 360. Showing a 40-wide overflow button makes 400, so the
                            // first child is taken (300) and the loop stops with one view moved.
                            for (int i = 0; i < lastIndex; i++) {
                                View childAt = basicControls.getChildAt(i);
                                totalWidth -= ApiResponse.getWidthWithMargins(childAt);
                                movedViews.add(childAt);
                                if (totalWidth <= width) {
                                    break;
                                }
                            }
                            if (!movedViews.isEmpty()) {
                                basicControls.removeViews(0, movedViews.size());
                                for (int i = 0; i < movedViews.size(); i++) {
                                    extraControls.addView((View) movedViews.get(i), extraControls.getChildCount() - 1);
                                }
                            }
                        } else if (apiResponse.overflowView == null || this.apiResponse.overflowView.getVisibility() != 0) {
                        } else {
                            // Reached only when everything fits and the overflow view is visible;
                            // a hide already running is left alone, otherwise any show animation
                            // is cancelled before hiding.
                            if (!apiResponse.overflowHideAnimator.isStarted()) {
                                apiResponse.overflowShowAnimator.cancel();
                                apiResponse.overflowHideAnimator.start();
                            }
                        }
                    }
                }
        }
    }
}
