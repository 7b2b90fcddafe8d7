/*
 * Binds an OthersBlock item. The constructor finds the all button and the nested list and wires
 * both clicks once; bindItem only swaps the comments in the adapter. A tap therefore goes to the
 * callbacks given at construction and does not go through the bound item.
 */
package research.review.ui;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState;
import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;
import inv.feature.infoservice.research.impl.view.adapter.ResearchCommentDetailsOthersAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;

/**
 * The other comments block: its list opens a tapped comment, its "all" button the comments feed.
 */
public final class CommentSelectionButtonHolder extends BaseViewHolder<ResearchCommentDetailsViewState.OthersBlock> {
    public final Button allButton;
    public final ResearchCommentDetailsOthersAdapter adapter;

    public CommentSelectionButtonHolder(View itemView, Function0<Unit> onAllClick, Function1<? super ResearchCommentViewState, Unit> onCommentClick) {
        super(itemView);
        // id holds the last lookup, so the exception names whichever required view, all_button or
        // list, was not found.
        int id = R.id.all_button;
        Button allButton = ViewBindings.findChildViewById(itemView, id);
        if (allButton != null) {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(itemView, id);
            if (list != null) {
                this.allButton = allButton;
                this.adapter = new ResearchCommentDetailsOthersAdapter();
                // The adapter's listener can receive any item. Only a ResearchCommentViewState
                // reaches onCommentClick, and a tap on any other kind of row does nothing.
                adapter.onItemClickListener = (view, item) -> {
                    if (item instanceof ResearchCommentViewState) {
                        onCommentClick.invoke((ResearchCommentViewState) item);
                    }
                };
                list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                list.setAdapter(adapter);
                allButton.setOnClickListener(view -> onAllClick.invoke());
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    @Override
    public void bindItem(ResearchCommentDetailsViewState.OthersBlock item) {
        // Each bind replaces the adapter's items with this block's comments; the click wiring from
        // the constructor stays as it was.
        adapter.setItems(item.getComments());
    }
}
