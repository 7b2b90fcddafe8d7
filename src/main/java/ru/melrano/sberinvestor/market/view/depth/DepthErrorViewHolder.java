/*
 * Binds a MarketDepthErrorViewState onto a DepthErrorView, setting its error type and switching
 * its height between full size and content size.
 */
package ru.melrano.sberinvestor.market.view.depth;

import android.view.View;

import app.ui.binding3.ContainerBinding;

import depth.state.MarketDepthErrorViewState;

import app.recycler.BaseViewHolder;

public final class DepthErrorViewHolder extends BaseViewHolder {

    public final ContainerBinding binding;

    public DepthErrorViewHolder(View view) {
        super(view);
        DepthErrorView depthErrorView = (DepthErrorView) view;
        this.binding = new ContainerBinding(5, depthErrorView, depthErrorView);
    }

    @Override // app.recycler.BaseViewHolder
    public final void bindItem(Object obj) {
        MarketDepthErrorViewState marketDepthErrorViewState = (MarketDepthErrorViewState) obj;
        ContainerBinding containerBinding = this.binding;
        ((DepthErrorView) containerBinding.extra).setType(marketDepthErrorViewState.type);
        ((DepthErrorView) containerBinding.container).getLayoutParams().height = marketDepthErrorViewState.fullScreen ? -1 : -2;
    }

    @Override // app.recycler.BaseViewHolder
    public final View getRootView() {
        // The refresh button, not the error view itself, is returned as this holder's root view.
        return ((DepthErrorView) this.binding.extra).getRefreshButton();
    }
}
