/*
 * Binds a scrollable screen whose root is the NestedScrollView, holding error, progress, list,
 * trading-time and container members.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.views.ProgressBinding;

import inv.design.view.errors.ErrorWithRefreshView;
import inv.feature.tradingtime.api.presentation.view.TradingValteVioView;

public final class ScreenBinding implements ViewBinding {
    public final ErrorWithRefreshView errorView;
    public final FrameLayout container;
    /**
     * Despite its name, this holds a nested ProgressBinding, not a view; its own views are reached
     * through that object.
     */
    public final ProgressBinding contentView;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final TradingValteVioView tradingValteVio;

    /**
     * The first argument becomes the root; the rest are stored unchanged.
     */
    public ScreenBinding(NestedScrollView nestedScrollView, ErrorWithRefreshView errorWithRefreshView, ProgressBinding progressBinding, RecyclerView recyclerView, TradingValteVioView tradingValteVioView, FrameLayout frameLayout) {
        this.scrollView = nestedScrollView;
        this.errorView = errorWithRefreshView;
        this.contentView = progressBinding;
        this.recyclerView = recyclerView;
        this.tradingValteVio = tradingValteVioView;
        this.container = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.scrollView;
    }
}
