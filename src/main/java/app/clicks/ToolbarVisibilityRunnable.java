/*
 * Applies ApiResponse.isMinimalMode to the player's views, as posted by LayoutChangeListener after
 * the mode flips; action 0 instead starts the show animator. The minimal view, the time bar's
 * bottom margin and state, and every control view are set in turn. Because each is set in both
 * directions, leaving minimal mode restores what entering it changed.
 */
package app.clicks;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.util.ArrayList;

import ru.melrano.investor.R;

public final class ToolbarVisibilityRunnable implements Runnable {
    public final ApiResponse apiResponse;
    public final int action;

    public ToolbarVisibilityRunnable(ApiResponse apiResponse, int action) {
        this.action = action;
        this.apiResponse = apiResponse;
    }

    @Override
    public final void run() {
        int action = this.action;
        ApiResponse apiResponse = this.apiResponse;
        switch (action) {
            case 0:
                apiResponse.showAnimator.start();
                return;
            default:
                View minimalView = apiResponse.minimalView;
                if (minimalView != null) {
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden view keeps its
                    // layout space.
                    minimalView.setVisibility(apiResponse.isMinimalMode ? 0 : 4);
                }
                View timeBarView = apiResponse.timeBar;
                if (timeBarView != null) {
                    int dimensionPixelSize = apiResponse.rootView.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) timeBarView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        // Minimal mode drops the bottom margin to zero, while full mode uses the
                        // exo_styled_progress_margin_bottom dimension; setLayoutParams makes the
                        // change take effect.
                        marginLayoutParams.bottomMargin = apiResponse.isMinimalMode ? 0 : dimensionPixelSize;
                        timeBarView.setLayoutParams(marginLayoutParams);
                    }
                    if (timeBarView instanceof DefaultTimeBar) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) timeBarView;
                        boolean minimalMode = apiResponse.isMinimalMode;
                        Rect rect = defaultTimeBar.a;
                        ValueAnimator valueAnimator = defaultTimeBar.E;
                        // Every branch that changes the bar first cancels its running animator,
                        // then sets its fields and invalidates it. Minimal mode sets true and 0,
                        // ux state 1 sets false and 0, and other states set false and 1, except
                        // state 3, which leaves the bar untouched.
                        if (minimalMode) {
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            defaultTimeBar.G = true;
                            defaultTimeBar.F = 0.0f;
                            defaultTimeBar.invalidate(rect);
                        } else {
                            int state = apiResponse.uxState;
                            if (state == 1) {
                                if (valueAnimator.isStarted()) {
                                    valueAnimator.cancel();
                                }
                                defaultTimeBar.G = false;
                                defaultTimeBar.F = 0.0f;
                                defaultTimeBar.invalidate(rect);
                            } else if (state != 3) {
                                if (valueAnimator.isStarted()) {
                                    valueAnimator.cancel();
                                }
                                defaultTimeBar.G = false;
                                defaultTimeBar.F = 1.0f;
                                defaultTimeBar.invalidate(defaultTimeBar.a);
                            }
                        }
                    }
                }
                for (View next : (ArrayList<View>) apiResponse.controlViews) {
                    // A control becomes invisible only in minimal mode and only when
                    // shouldHideInMinimalMode says so; every other case makes it visible again.
                    next.setVisibility(apiResponse.isMinimalMode && ApiResponse.shouldHideInMinimalMode(next) ? 4 : 0);
                }
                return;
        }
    }
}
