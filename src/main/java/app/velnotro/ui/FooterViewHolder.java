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
        View iconView = binding.firstView;
        RecyclerView.Adapter adapter = getBindingAdapter();
        // The icon hides only with an adapter present, showForLastItem set and the position at
        // least the item count - 1.
        // Otherwise it stays visible.
        boolean hide = adapter != null && showForLastItem && getBindingAdapterPosition() >= adapter.getItemCount() - 1;
        iconView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
