package research.review.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;
import inv.feature.infoservice.research.impl.view.adapter.ResearchSelectionInstrumentsAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The comment's selection: its instruments (shimmers until they load) as a nested list; a tap on
 * one passes the selection's id, the instrument's title and ticker on. The item view itself is the
 * list.
 */
public final class CommentInstrumentListHolder extends BaseViewHolder<ResearchCommentDetailsViewState.Selection> {
    public final ResearchSelectionInstrumentsAdapter adapter;

    public CommentInstrumentListHolder(View itemView, Function3<? super String, ? super String, ? super String, Unit> onInstrumentClick) {
        super(itemView);
        RecyclerView list = (RecyclerView) itemView;
        this.adapter = new ResearchSelectionInstrumentsAdapter((id, title, ticker) -> onInstrumentClick.invoke(id, title, ticker));
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void bindItem(ResearchCommentDetailsViewState.Selection item) {
        adapter.setItems(item.getInstruments());
    }
}
