/*
 * Renders a research review text block, formatting it as Markdown through Markwon when the text is
 * flagged as Markdown. A second text view is shown only for plain text of a morning review with
 * the EVENTS postfix. The constructor resolves both child views before any bind can happen and
 * throws with the missing view's resource name.
 */
package research.review.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

import app.ui.bindings2.LayoutBinding;

import inv.feature.infoservice.core.domain.model.FormattedText;
import inv.feature.infoservice.research.api.model.presentation.ResearchReviewType;
import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState;

import androidx.viewbinding.ViewBindings;

import io.noties.markwon.Markwon;

import ru.melrano.investor.R;

public final class DescriptionViewHolder extends BaseViewHolder {
    public final LayoutBinding binding;
    public final Markwon formatter;

    public DescriptionViewHolder(View itemView, Markwon formatter) {
        super(itemView);
        this.formatter = formatter;
        // As in the other holders, id follows the current lookup so the thrown message names the
        // absent view.
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(itemView, R.id.description);
        if (description != null) {
            id = R.id.para;
            TextView para = (TextView) ViewBindings.findChildViewById(itemView, R.id.para);
            if (para != null) {
                this.binding = new LayoutBinding((LinearLayout) itemView, description, para, 0);
                return;
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.recycler.BaseViewHolder
    public void bindItem(Object item) {
        ResearchReviewDetailsViewState.TextBlock textBlock = (ResearchReviewDetailsViewState.TextBlock) item;
        TextView textView = this.binding.textView;
        FormattedText text = textBlock.getText();
        // Markdown text is converted from its string form, while plain text is set unchanged.
        textView.setText(text.isMarkdown() ? this.formatter.toMarkdown(text.getText().toString()) : text.getText());
        boolean isMorningReviewEvents = false;
        // Only non-Markdown text can turn the second view on: a Morning type with postfix EVENTS
        // and isMarkdown false gives VISIBLE, while the same block with isMarkdown true gives
        // GONE.
        if (!text.isMarkdown()) {
            ResearchReviewType researchReviewType = textBlock.getType();
            if (researchReviewType instanceof ResearchReviewType.Morning && researchReviewType.getPostfix() == ResearchReviewType.Postfix.EVENTS) {
                isMorningReviewEvents = true;
            }
        }
        // Visibility is set on every bind, including GONE, which resets a holder that showed the
        // view before.
        this.binding.textView2.setVisibility(isMorningReviewEvents ? View.VISIBLE : View.GONE);
    }
}
