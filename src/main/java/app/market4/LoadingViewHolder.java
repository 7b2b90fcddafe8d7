/*
 * Binds a MarketDepthLoadingViewState to a row that holds a progress bar inside a FrameLayout
 * root, sizing the row by the state's fullScreen flag.
 */
package app.market4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.binding.views.MixedViewBinding;
import androidx.viewbinding.ViewBindings;
import app.recycler.BaseViewHolder;
import depth.state.MarketDepthLoadingViewState;

import ru.melrano.investor.R;

public final class LoadingViewHolder extends BaseViewHolder {
    public final MixedViewBinding binding;

    public LoadingViewHolder(View view) {
        super(view);
        int id = R.id.loading;
        ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, id);
        // Without a loading child, construction fails with a NullPointerException that names the
        // missing resource.
        if (loading != null) {
            FrameLayout root = (FrameLayout) view;
            this.binding = new MixedViewBinding(root, loading, 7);
        } else {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final void bindItem(Object item) {
        // An item of any other type throws ClassCastException here.
        MarketDepthLoadingViewState loadingState = (MarketDepthLoadingViewState) item;
        // Match parent in full screen, wrap content otherwise
        this.binding.asFrameLayout().getLayoutParams().height = loadingState.fullScreen ? -1 : -2;
    }
}
