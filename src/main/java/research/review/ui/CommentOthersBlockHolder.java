/*
 * Binds a Text item, an optional title and a FormattedText body, into two child TextViews that the
 * constructor finds once. The body goes through the shared Markwon instance only when it is marked
 * as markdown; otherwise its text is set as it is.
 */
package research.review.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.core.domain.model.FormattedText;
import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;

import io.noties.markwon.Markwon;

import ru.melrano.investor.R;

/**
 * A paragraph of the comment: its optional title and its text, markdown rendered.
 */
public final class CommentOthersBlockHolder extends BaseViewHolder<ResearchCommentDetailsViewState.Text> {
    public final TextView title;
    public final TextView text;
    public final Markwon formatter;

    public CommentOthersBlockHolder(View itemView, Markwon formatter) {
        super(itemView);
        this.formatter = formatter;
        // The title is looked up first, then the text; id holds the last id tried, so the
        // exception names the view that was missing, such as R.id.text when the title exists and
        // the text does not.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(itemView, id);
        if (title != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(itemView, id);
            if (text != null) {
                this.title = title;
                this.text = text;
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    @Override
    public void bindItem(ResearchCommentDetailsViewState.Text item) {
        CharSequence titleText = item.getTitle();
        // A null or empty title hides the title view, and setting it still clears whatever title
        // was bound before.
        title.setVisibility(titleText == null || titleText.length() == 0 ? View.GONE : View.VISIBLE);
        title.setText(titleText);
        FormattedText body = item.getText();
        // A null body hides the text view and returns early, so the earlier body stays in the view
        // while it is hidden.
        if (body == null) {
            text.setVisibility(View.GONE);
            return;
        }
        text.setVisibility(View.VISIBLE);
        if (body.isMarkdown()) {
            formatter.setMarkdown(text, body.getText().toString());
        } else {
            text.setText(body.getText());
        }
    }
}
