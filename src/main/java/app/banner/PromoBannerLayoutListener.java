package app.banner;

import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.views.BannerViews;

import inv.design.components.banner.DesignPromoBanner;

import lombok.RequiredArgsConstructor;

/**
 * После раскладки промо-баннера снимает слушатель и переключает горизонтальный bias вью:
 * на 0, если при bias 1 её левый край не правее левой границы, и на 1, если при bias 0
 * её правый край левее правой границы.
 */
@RequiredArgsConstructor
public final class PromoBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final DesignPromoBanner banner;
    public final BannerViews bannerViews;

    @Override
    public void onGlobalLayout() {
        // Removes itself first so it acts on one layout pass only. Otherwise setLayoutParams below
        // would trigger another pass and call it again. A dead observer cannot be modified, so
        // removal is skipped then.
        if (banner.getViewTreeObserver().isAlive()) {
            banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        var layoutParams = (ConstraintLayout.LayoutParams) bannerViews.movableView.getLayoutParams();
        // This is an exact float comparison. Only a bias of exactly 1.0f matches.
        boolean bias1 = layoutParams.horizontalBias == 1.0f;
        if (bias1 && bannerViews.movableView.getLeft() <= bannerViews.leftBoundView.getLeft()) {
            layoutParams.horizontalBias = 0.0f;
        }
        // This runs after the first check, using edges measured in the previous layout. A view
        // just switched to 0 can therefore be set back to 1 in the same pass.
        if (layoutParams.horizontalBias == 0f && bannerViews.movableView.getRight() < bannerViews.rightBoundView.getRight()) {
            layoutParams.horizontalBias = 1.0f;
        }
        bannerViews.movableView.setLayoutParams(layoutParams);
    }
}
