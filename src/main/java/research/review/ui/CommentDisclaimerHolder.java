package research.review.ui;

import android.view.View;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;

/**
 * The comment's authors line; without authors the row stays empty. The item view itself is the
 * text.
 */
public final class CommentDisclaimerHolder extends BaseViewHolder<ResearchCommentDetailsViewState.Authors> {
    public final TextView authors;

    public CommentDisclaimerHolder(View itemView) {
        super(itemView);
        this.authors = (TextView) itemView;
    }

    @Override
    public void bindItem(ResearchCommentDetailsViewState.Authors item) {
        String text = item.getAuthors();
        authors.setText(text);
        authors.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
