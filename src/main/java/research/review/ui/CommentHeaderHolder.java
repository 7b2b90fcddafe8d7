/*
 * Binds a Tags item by joining its tag names into the TextView that is the item view, and hides
 * the row when the item has no tags.
 */
package research.review.ui;

import android.view.View;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;

import java.util.ArrayList;
import java.util.List;

import inv.design.view.card.NewsCardView;

/**
 * The comment's tags, as one line of their names. The item view itself is the text.
 */
public final class CommentHeaderHolder extends BaseViewHolder<ResearchCommentDetailsViewState.Tags> {
    public final TextView tags;

    public CommentHeaderHolder(View itemView) {
        super(itemView);
        this.tags = (TextView) itemView;
    }

    @Override
    public void bindItem(ResearchCommentDetailsViewState.Tags item) {
        List<String> names = new ArrayList<>();
        for (NewsCardView.Tag tag : item.getTags()) {
            names.add(tag.getName());
        }
        // Names keep the item's order and are joined by a spaced middle dot, so tags A and B show
        // as "A · B"; an empty list gives an empty string.
        tags.setText(String.join(" · ", names));
        tags.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
