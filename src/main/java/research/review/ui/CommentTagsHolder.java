/*
 * Binds a SelectionButton item. The constructor finds the required button and throws with the
 * missing view's resource name if it is absent. Each bind points the button's click at
 * onSelectionClick with that item's id.
 */
package research.review.ui;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBindings;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;

/**
 * The comment's button that opens its selection; a tap passes the selection's id on.
 */
public final class CommentTagsHolder extends BaseViewHolder<ResearchCommentDetailsViewState.SelectionButton> {
    public final Button button;
    public final Function1<String, Unit> onSelectionClick;

    public CommentTagsHolder(View itemView, Function1<String, Unit> onSelectionClick) {
        super(itemView);
        this.onSelectionClick = onSelectionClick;
        Button button = ViewBindings.findChildViewById(itemView, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.button)));
        }
        this.button = button;
    }

    @Override
    public void bindItem(ResearchCommentDetailsViewState.SelectionButton item) {
        // A new listener on each bind replaces the old one, so a recycled button passes the id of
        // the item it shows now, not the id of an item bound before.
        button.setOnClickListener(view -> onSelectionClick.invoke(item.getId()));
    }
}
