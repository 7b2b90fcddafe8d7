/*
 * Animates a coordinated view's bottom edge toward a target and then keeps it pinned to its
 * dependency. While status is NOT_STARTED, each dependency change records the child and the
 * dependency's bottom. startCollapsing animates from the child's current bottom to that recorded
 * value, and finishCollapsing jumps straight there. Once FINISHED, later dependency changes copy
 * the dependency's bottom onto the child, and the behavior tells the parent that it moved the
 * child.
 */
package ru.melrano.mobile.core.efs.workflow2.screens.resultscreen.ui;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import animation.OffsetUpdateListener;

public final class AppBarBackgroundBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Goes from NOT_STARTED to STARTED to FINISHED. STARTED stops the capture but does not yet pin
     * the child.
     */
    public CollapsingStatus status = CollapsingStatus.NOT_STARTED;
    public View collapsingView;
    public int targetBottom;


    public AppBarBackgroundBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Needs collapsingView to be set already, which onDependentViewChanged does in the NOT_STARTED
     * state.
     */
    public void startCollapsing() {
        status = CollapsingStatus.STARTED;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(collapsingView.getBottom(), targetBottom);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.setDuration(500L);
        valueAnimator.addUpdateListener(new OffsetUpdateListener(this, 2));
        valueAnimator.start();
        // The end listener is attached just after start, and it sets FINISHED when the 500 ms run
        // ends.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                status = CollapsingStatus.FINISHED;
            }
        });
    }

    public void finishCollapsing() {
        status = CollapsingStatus.FINISHED;
        collapsingView.setBottom(targetBottom);
    }

    @Override
    public void onAttachedToLayoutParams(@NonNull CoordinatorLayout.LayoutParams params) {
        // Only a finished collapse makes the child fill its parent in both directions when its
        // layout params are attached.
        if (status.equals(CollapsingStatus.FINISHED)) {
            params.width = CoordinatorLayout.LayoutParams.MATCH_PARENT;
            params.height = CoordinatorLayout.LayoutParams.MATCH_PARENT;
        }
        super.onAttachedToLayoutParams(params);
    }

    @Override
    public boolean onDependentViewChanged(
            @NonNull CoordinatorLayout parent,
            @NonNull View child,

            @NonNull View dependency

    ) {
        if (status.equals(CollapsingStatus.FINISHED)) {
            child.setBottom(dependency.getBottom());
            return true;
        }
        // In STARTED, nothing is captured or pinned, and returning false tells the parent the
        // child was not changed.
        if (status.equals(CollapsingStatus.NOT_STARTED)) {
            collapsingView = child;
            targetBottom = dependency.getBottom();
        }
        return false;
    }


    public enum CollapsingStatus {
        NOT_STARTED,
        STARTED,
        FINISHED
    }

}
