/*
 * Holds the horizontal scroll view and one nested LogoTitleCardBinding per card, so a caller sets
 * each card's logo and title through that card's own binding. The constructor stores the five
 * nested bindings, and getRoot returns the scroll view, not any of the cards.
 */
package bindings;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewbinding.ViewBinding;

import app.binding.views.LogoTitleCardBinding;

/**
 * The market main screen's instrument carousel (market_instrument_carousel_cell): a horizontal
 * row of one card per market page.
 */
public final class CarouselBinding implements ViewBinding {
    public final HorizontalScrollView rootView;
    public final LogoTitleCardBinding bondLayout;
    public final LogoTitleCardBinding currencyLayout;
    public final LogoTitleCardBinding etfLayout;
    public final LogoTitleCardBinding favoriteLayout;
    public final LogoTitleCardBinding stockLayout;

    /**
     * All five card arguments share one type, so the call site must keep the order bond, currency,
     * ETF, favorite, stock, or cards get the wrong content without a compile error.
     */
    public CarouselBinding(HorizontalScrollView rootView, LogoTitleCardBinding bondLayout,
                           LogoTitleCardBinding currencyLayout, LogoTitleCardBinding etfLayout,
                           LogoTitleCardBinding favoriteLayout, LogoTitleCardBinding stockLayout) {
        this.rootView = rootView;
        this.bondLayout = bondLayout;
        this.currencyLayout = currencyLayout;
        this.etfLayout = etfLayout;
        this.favoriteLayout = favoriteLayout;
        this.stockLayout = stockLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
