/*
 * Tints the collapsing navigation bar's icon by how far the app bar has scrolled, and does so only
 * when animateColor is true. Each offset change becomes a collapse fraction, which is eased by the
 * shared fast-out-slow-in interpolator. colorAnimator is then moved to that fraction, and the
 * animator's current value is applied as the tint.
 */
package app.observer;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

import inv.feature.ipo.info.impl.presentation.view.delegate.IpoAppBarFragmentDelegate;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final boolean animateColor;
    public final IpoAppBarFragmentDelegate delegate;
    public final ValueAnimator colorAnimator;

    public AppBarOffsetListener(boolean animateColor, IpoAppBarFragmentDelegate delegate, ValueAnimator colorAnimator) {
        this.animateColor = animateColor;
        this.delegate = delegate;
        this.colorAnimator = colorAnimator;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (animateColor) {
            int scrollRange = delegate.collapsingNavBar.getHeight() - delegate.collapsingNavBar.getMinimumHeight();
            // Example: a height of 300 and a minimum height of 100 give a range of 200, so an
            // offset of -50 yields 0.25.
            float ratio = (float) Math.abs(verticalOffset) / scrollRange;
            float interpolratio = Interpolators.INTERPOLATOR.getInterpolation(ratio) * 1.0F + 0.0F;
            colorAnimator.setCurrentFraction(interpolratio);
            delegate.collapsingNavBar.setNavigationIconTint((Integer) colorAnimator.getAnimatedValue());
        }
    }
}
