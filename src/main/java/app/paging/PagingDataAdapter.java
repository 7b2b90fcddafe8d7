package app.paging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.Adapter} base class that shows a single item while the held load state
 * is loading or an error, and no item otherwise.
 *
 * @param <VH> type of view holder the load state is bound into.
 */
public abstract class PagingDataAdapter<VH extends RecyclerView.b0_2> extends RecyclerView.Adapter<VH> {

    public LoadState loadStateHolder = new LoadState.NotLoading(false);

    /**
     * Binds the held load state into a view holder.
     *
     * @param holder The ViewHolder to bind data into.
     * @param loadingState The load state to show.
     */
    public abstract void bindItem(VH holder, LoadState loadingState);

    @Override
    public final void B(VH holder, int i) {
        // The position is ignored. With at most one item, every bind receives the same held state.
        bindItem(holder, loadStateHolder);
    }

    @Override
    public final int s(int position) {
        // There is a single view type, because at most one item is ever shown.
        return 0;
    }

    public abstract RecyclerView.b0_2 createLoadStateViewHolder(ViewGroup parent);

    @Override
    public final RecyclerView.b0_2 D(RecyclerView parent, int viewType) {
        return createLoadStateViewHolder(parent);
    }

    @Override
    public final int p() {
        // Loading and Error each show one item, and NotLoading shows none. The initial NotLoading
        // state therefore starts the adapter empty.
        return loadStateHolder instanceof LoadState.Loading ||
               loadStateHolder instanceof LoadState.Error ? 1 : 0;
    }

}
