/*
 * Adapter that shows at most one loading row: getItemCount returns 1 while loaderVisible is true,
 * and onCreateViewHolder inflates the loader layout and wraps it in a LoadingItemBinding. The row
 * has no data to show.
 */
package chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import chatviews.LoadingItemBinding;
import views.ViewFinder;

public final class LoaderAdapter extends RecyclerView.Adapter<LoaderAdapter.LoadingViewHolder> {
    /**
     * Setting this only changes getItemCount; the adapter sends no change notification by itself.
     */
    public boolean loaderVisible;

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(LoadingItemBinding binding) {
            super(binding.getRoot());
        }
    }

    @Override
    public final LoadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_append_loader_item, parent, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // missingId tracks which required child is looked up next, so the exception below names
        // the first one not found: the progress bar, or the title if the bar was found.
        int missingId = R.id.loading_progress;
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.loading_progress);
        if (progressBar != null) {
            missingId = R.id.loading_title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.loading_title);
            if (title != null) {
                LoadingItemBinding bind = new LoadingItemBinding(layout, layout, progressBar, title, 0);
                return new LoadingViewHolder(bind);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(LoadingViewHolder holder, int position) {
    }

    @Override
    public final int getItemCount() {
        return this.loaderVisible ? 1 : 0;
    }
}
