package app.velnotro.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.views.ErrorStateBinding;
import app.recycler.BaseViewHolder;

public final class FooterViewHolder extends BaseViewHolder {

    public final ErrorStateBinding binding;
    public final boolean showForLastItem;

    public FooterViewHolder(View containerView, boolean showForLastItem) {
        super(containerView);
        this.showForLastItem = showForLastItem;
        binding = ErrorStateBinding.bind(containerView);
    }

    @Override
    public void bindItem(Object item) {
        View iconView = binding.iconView;
        RecyclerView.Adapter adapter = s;
        // The icon hides only with an adapter present, showForLastItem set and c() >= p() - 1.
        // Otherwise it stays visible.
        boolean hide = adapter != null && showForLastItem && c() >= adapter.p() - 1;
        iconView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
