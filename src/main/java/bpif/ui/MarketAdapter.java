/*
 * RecyclerView adapter that forwards most of its work to a MarketItemsAdapter, which handles the
 * items, their count, view types, view holder creation, binding and data observers. The
 * constructor registers each given delegate on that adapter in list order. Lifecycle hooks work on
 * the view holder itself: attach and detach call the holder's own hooks, and recycling saves its
 * scroll state. A holder that fails to recycle is not reused, and item ids are always -1, which is
 * RecyclerView.NO_ID.
 */
package bpif.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import inv.coreui.adapter.BaseAdapter;
import ru.melrano.sberinvestor.market.view.MarketItemsAdapter;

import app.recycler.AdapterDelegate;
import app.recycler.BaseViewHolder;

public final class MarketAdapter extends BaseAdapter<Object> {
    public final MarketItemsAdapter presenter;

    public MarketAdapter(MarketItemsAdapter marketItemsAdapter, List<? extends AdapterDelegate<Object>> list) {
        super();
        this.presenter = marketItemsAdapter;
        // An empty list adds no delegates, leaving the presenter with only what it already had.
        Iterator<? extends AdapterDelegate<Object>> it = list.iterator();
        while (it.hasNext()) {
            marketItemsAdapter.addDelegate(it.next());
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // getClass() does no work here except failing with a NullPointerException if the presenter
        // is null.
        this.presenter.getClass();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.presenter.getClass();
    }

    @Override
    public final boolean onFailedToRecycleView(BaseViewHolder viewHolder) {
        this.presenter.getClass();
        // Returning false tells RecyclerView not to reuse a holder that failed to recycle, for
        // example one that still has transient state.
        return false;
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers are registered on the presenter, so the change notifications it sends reach
        // the RecyclerView.
        this.presenter.registerAdapterDataObserver(observer);
    }

    @Override
    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        this.presenter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public final void setItems(List list) {
        this.presenter.setItems(list);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        this.presenter.onBindViewHolder(baseViewHolder, i);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i, List list) {
        // The payload variant passes partial-update payloads through to the presenter unchanged.
        this.presenter.onBindViewHolder(baseViewHolder, i, list);
    }

    @Override
    public final BaseViewHolder<?> onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.presenter.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public final void onViewDetachedFromWindow(BaseViewHolder baseViewHolder) {
        this.presenter.getClass();
        baseViewHolder.onDetach();
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder baseViewHolder) {
        this.presenter.getClass();
        baseViewHolder.onAttach();
    }

    @Override
    public final void onViewRecycled(BaseViewHolder baseViewHolder) {
        this.presenter.getClass();
        // RecyclerView calls this before the holder is rebound to another item, so scroll state is
        // saved while it still belongs to the old item.
        baseViewHolder.saveScrollState();
    }

    @Override
    public final int getItemCount() {
        return this.presenter.getItemCount();
    }

    @Override
    public final int getItemViewType(int i) {
        return this.presenter.getItemViewType(i);
    }

    @Override
    public final long getItemId(int i) {
        this.presenter.getClass();
        // Always returns NO_ID, so RecyclerView cannot match items across updates by stable id.
        return -1;
    }
}
