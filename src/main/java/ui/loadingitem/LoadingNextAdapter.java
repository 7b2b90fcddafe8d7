package ui.loadingitem;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.paging.m_2;
import app.paging.n_2;

import ru.melrano.investor.R;

import unnamed.FunctionLibrary;

public final class LoadingNextAdapter extends n_2 {

    @Override
    public final void M(RecyclerView.ViewHolder viewHolder, m_2 loadState) {
        // The cast holds because N only ever creates LoadingViewHolder instances.
        LoadingNextAdapter.LoadingViewHolder loadingViewHolder = (LoadingNextAdapter.LoadingViewHolder) viewHolder;
        // 0 is View.VISIBLE and 8 is View.GONE, so the row shows only for the m_2.b_2 state and
        // takes no space otherwise.
        int viewVisibility = loadState instanceof m_2.b_2 ? 0 : 8;
        loadingViewHolder.itemView.setVisibility(viewVisibility);
    }

    @Override
    public final RecyclerView.ViewHolder N(ViewGroup parent) {
        View loadingView = FunctionLibrary.inflateView(parent, R.layout.loading_next_layout, parent, false);
        return new LoadingNextAdapter.LoadingViewHolder(loadingView);
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View view) {
            super(view);
        }
    }

}
