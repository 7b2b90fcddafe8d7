/*
 * Keeps a view just above the bottom edge of an AppBarLayout and fades it as that edge moves. Each
 * change repositions the child and registers one collapse listener the first time. It then sets
 * the alpha from where the bar's bottom lies between two thresholds, which are computed once from
 * the bar's first measured height.
 */
package ru.melrano.mobile.core.efs.workflow2.screens.resultscreen.widgets.navbar.hideable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import ui.appbar.HideOnCollapseListener;

public class HideableTextBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * -1 marks the thresholds as not yet computed, and fadeStart is only set together with
     * fadeEnd.
     */
    public float fadeEnd = -1;
    public float fadeStart = -1;
    public boolean listenerAdded = false;

    public HideableTextBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        int h = child.getHeight();
        float collapsedPosition = dependency.getBottom();
        float y = collapsedPosition - h;

        child.setY(y);

        if (!listenerAdded) {
            appBarLayout.addOnOffsetChangedListener(new HideOnCollapseListener());
            listenerAdded = true;
        }

        //Изменить прозрачность
        if (fadeEnd == -1) {
            // With a 400 px bar, endHide is 100, fadeEnd is 300 and fadeStart is 200.
            int endHide = dependency.getHeight() / 4;
            fadeEnd = dependency.getHeight() - endHide;
            fadeStart = endHide * 2;
        }
        // Between the thresholds, alpha falls linearly as the bottom grows: a bottom of 250 gives
        // (100 - 50) / 100 = 0.5. Below 200 the alpha is 1, and above 300 it is 0.
        if (collapsedPosition >= fadeStart && collapsedPosition <= fadeEnd) {
            float p = (fadeEnd - fadeStart - (collapsedPosition - fadeStart)) / (fadeEnd - fadeStart);
            child.setAlpha(p);
        } else {
            if (collapsedPosition < fadeStart) {
                child.setAlpha(1);
            } else if (collapsedPosition > fadeEnd) {
                child.setAlpha(0);
            }
        }

        return true;
    }
}
