package ui.loadingitem;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;

import ru.melrano.investor.R;

import unnamed.FunctionLibrary;

public final class LoadingNextAdapter extends LoadStateAdapter<LoadingNextAdapter.LoadingViewHolder> {

    @Override
    public final void onBindViewHolder(LoadingNextAdapter.LoadingViewHolder viewHolder, LoadState loadState) {
        // The cast holds because onCreateViewHolder only ever creates LoadingViewHolder instances.
        LoadingNextAdapter.LoadingViewHolder loadingViewHolder = (LoadingNextAdapter.LoadingViewHolder) viewHolder;
        // 0 is View.VISIBLE and 8 is View.GONE, so the row shows only for the Loading state and
        // takes no space otherwise.
        int viewVisibility = loadState instanceof LoadState.Loading ? 0 : 8;
        loadingViewHolder.itemView.setVisibility(viewVisibility);
    }

    @Override
    public final LoadingNextAdapter.LoadingViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        View loadingView = FunctionLibrary.inflate(parent, R.layout.loading_next_layout, parent, false);
        return new LoadingNextAdapter.LoadingViewHolder(loadingView);
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View view) {
            super(view);
        }
    }

}
