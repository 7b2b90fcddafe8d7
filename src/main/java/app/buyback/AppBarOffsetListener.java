/*
 * Fades the product card and footer of the buyback participation screen as the app bar collapses,
 * and asks the toolbar delegate to refresh its subtitle on every offset change.
 */
package app.buyback;

import com.google.android.material.appbar.AppBarLayout;

import inv.feature.corpactionsbuybacks.impl.databinding.FmtBuybackParticipateBinding;

import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.ToolBarDelegate;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ToolBarDelegate delegate;

    public AppBarOffsetListener(ToolBarDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBar, int verticalOffset) {
        ToolBarDelegate delegate = this.delegate;
        FmtBuybackParticipateBinding binding = delegate.binding;

        // The scroll range is the collapsing layout's height minus the toolbar's height, so 300
        // and 100 give 200. A zero range is skipped because it would be a division by zero.
        int collapsedHeight = binding.toolbarLayout.getHeight() - binding.toolbar.getHeight();
        if (collapsedHeight != 0) {
            // verticalOffset is 0 when the bar is fully expanded and negative as it collapses.
            // With a range of 200, offset 0 gives alpha 1, -100 gives 0.5 and -200 gives 0.
            float alpha = 1.0f + ((float) verticalOffset / collapsedHeight);
            binding.productCard.setAlpha(alpha);
            binding.footerContainer.setAlpha(alpha);
        }
        // This runs even when the range is zero, so the subtitle is refreshed on every callback.
        delegate.updateSubtitle();
    }
}
