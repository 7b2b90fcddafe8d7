/*
 * Shows the instruments of a review section as a vertical nested list. The holder's root view is
 * itself the RecyclerView. The adapter is created once per holder with the click callback. Each
 * bind attaches a fresh vertical layout manager and that adapter, then replaces the adapter's
 * items with the values of the state's map.
 */
package research.review.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseViewHolder;

import ui.binding5.RecyclerViewBinding;

import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState;
import inv.feature.infoservice.research.impl.view.adapter.ResearchDailyInstrumentsAdapter;

import instrument.view.InstrumentViewState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class InstrumentsViewHolder extends BaseViewHolder {
    public final ResearchDailyInstrumentsAdapter adapter;
    public final RecyclerViewBinding binding;

    public InstrumentsViewHolder(View itemView, Function1<? super InstrumentViewState, Unit> onItemClick) {
        super(itemView);
        RecyclerView recyclerView = (RecyclerView) itemView;
        // The root RecyclerView fills both binding slots because the layout has no wrapping view.
        this.binding = new RecyclerViewBinding(recyclerView, recyclerView);
        this.adapter = new ResearchDailyInstrumentsAdapter(onItemClick);
    }

    @Override // app.recycler.BaseViewHolder
    public void bindItem(Object item) {
        ResearchReviewDetailsViewState.MapState mapState = (ResearchReviewDetailsViewState.MapState) item;
        RecyclerViewBinding recyclerViewBinding = this.binding;
        // A new layout manager is made on every bind, replacing the one attached before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewBinding.recyclerView.setLayoutManager(layoutManager);
        recyclerViewBinding.recyclerView.setAdapter(this.adapter);
        // toList copies the map's values into a list in the map's iteration order, and the keys
        // are dropped.
        this.adapter.setItems(CollectionsKt.toList(mapState.getMap().values()));
    }
}
