/*
 * Binds one card of a sectioned list: a header with title and optional description, a nested
 * RecyclerView of items, and a show-more button. The savedStates map, keyed by adapter position,
 * and the inner LinearLayoutManager are handed to ScrollStateRecyclerHolder. On each bind,
 * bindItem reads them to restore the nested list's scroll position. The nested WelveLioAdapter is
 * created once per holder and reused across binds. Item clicks go to onItemClick, and show-more
 * clicks are dispatched with the current item.
 */
package inv.feature.infoservice.welvelio.impl.presentation.adapter;

import android.os.Parcelable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks2.ClickListeners;

import app.buyback.DispatchingClickListener;

import invest.entity.WelveLioSection;

import inv.feature.infoservice.welvelio.coreui.adapter.WelveLioAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import app.recycler.ScrollStateRecyclerHolder;

import app.binding.views.DescTitleBinding;
import app.binding.views.LogoTitleCardBinding;

import app.welvelio.state.WelveLioListViewState;
import app.welvelio.state.WelveLioSectionTitle;
import app.welvelio.state.WelveLioSectionViewState;

public final class WelveLioSectionViewHolder extends ScrollStateRecyclerHolder {
    public final LogoTitleCardBinding binding;
    public final Function1<WelveLioSection, Unit> onActionClick;
    public final Function1<WelveLioListViewState, Unit> onItemClick;

    /**
     * savedStates maps adapter positions to Parcelable scroll states; it is only read here, so its
     * entries come from elsewhere.
     */
    public WelveLioSectionViewHolder(LogoTitleCardBinding binding, Function1<WelveLioListViewState, Unit> onItemClick, Function1<WelveLioSection, Unit> onActionClick, LinkedHashMap savedStates) {
        // The nested RecyclerView must already have a LinearLayoutManager when the holder is
        // built, because it is cast here.
        super((LinearLayout) binding.rootView, (LinearLayoutManager) ((RecyclerView) binding.titleView).getLayoutManager(), savedStates);
        this.binding = binding;
        this.onItemClick = onItemClick;
        this.onActionClick = onActionClick;
    }

    @Override
    public final void bindItem(Object obj) {
        WelveLioSectionViewState item = (WelveLioSectionViewState) obj;
        // Restore the saved scroll position of the inner list for this position
        Map<Integer, Parcelable> savedStates = this.savedStates;
        // Checked first because MapsKt.getValue throws on a missing key; with no entry, the layout
        // manager keeps whatever scroll the previously bound item left.
        if (savedStates.containsKey(Integer.valueOf(getBindingAdapterPosition()))) {
            Parcelable parcelable = MapsKt.getValue(savedStates, Integer.valueOf(getBindingAdapterPosition()));
            this.layoutManager.onRestoreInstanceState(parcelable);
        }
        LogoTitleCardBinding logoTitleCardBinding = this.binding;
        RecyclerView recyclerView = (RecyclerView) logoTitleCardBinding.titleView;
        // Only the first bind of this holder creates the adapter; later binds reuse it and just
        // replace its items, so no new adapter is built per bind.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new WelveLioAdapter(clicked -> {
                onItemClick.invoke((WelveLioListViewState) clicked);
                return Unit.INSTANCE;
            }));
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        ((WelveLioAdapter) adapter).setItems(item.getItems());
        DescTitleBinding descTitleBinding = (DescTitleBinding) logoTitleCardBinding.logoView;
        TextView textView = (TextView) descTitleBinding.titleView;
        WelveLioSectionTitle title = item.getHeader();
        textView.setText(title.getTitle());
        TextView descView = (TextView) descTitleBinding.descView;
        // Here 0 and 8 are View.VISIBLE and View.GONE: a null description hides the view.
        descView.setVisibility(title.getDescription() != null ? 0 : 8);
        String description = title.getDescription();
        // With a null description the old text is left in the view, which is hidden by the line
        // above.
        if (description != null) {
            descView.setText(description);
        }
        Button buttonShowMore = (Button) logoTitleCardBinding.contentView;
        buttonShowMore.setVisibility(item.getShowMore() ? 0 : 8);
        // Set on every bind, even when the button is hidden, with this holder and the current
        // item. A recycled holder therefore dispatches for the section it now shows.
        ClickListeners.setThrottledClickListener(new DispatchingClickListener(3, this, item), buttonShowMore);
    }
}
