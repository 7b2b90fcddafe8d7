/*
 * Binds an InstrumentList item by handing its instruments to a ResearchDailyInstrumentsAdapter
 * inside the RecyclerView that is the item view. The adapter, the layout manager and the click
 * callback are set once in the constructor; each bind only replaces the adapter's items.
 */
package research.review.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseViewHolder;

import instrument.view.InstrumentViewState;

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;
import inv.feature.infoservice.research.impl.view.adapter.ResearchDailyInstrumentsAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The instruments that a comment names, as a nested list; a tap on one passes it on. The item
 * view itself is the list.
 */
public final class CommentTextHolder extends BaseViewHolder<ResearchCommentDetailsViewState.InstrumentList> {
    public final RecyclerView list;
    public final ResearchDailyInstrumentsAdapter adapter;

    public CommentTextHolder(View itemView, Function1<? super InstrumentViewState, Unit> onInstrumentClick) {
        super(itemView);
        this.list = (RecyclerView) itemView;
        // The method reference adapts the given Function1 to the adapter's click parameter, so a
        // tap in the adapter reaches onInstrumentClick directly.
        this.adapter = new ResearchDailyInstrumentsAdapter(onInstrumentClick::invoke);
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void bindItem(ResearchCommentDetailsViewState.InstrumentList item) {
        adapter.setItems(item.getInstruments());
    }
}
