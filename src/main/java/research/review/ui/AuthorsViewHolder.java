/*
 * Binds an authors entry of a research review into an info card. The constructor looks up the two
 * required child views and throws if either is missing. bindItem splits the entry's title text
 * with the shared regex and writes the label and the names into separate text views. When the text
 * does not fit the pattern, bindItem hides the title view instead.
 */
package research.review.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.recycler.BaseViewHolder;

import app.binding.views.InfoCardBinding;

import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState;

import java.util.List;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class AuthorsViewHolder extends BaseViewHolder {
    // Splits the text into a title part and the list of authors.
    public static final Regex authorsRegex = new Regex("^(?<title>Автор[ы]?):\\s?(?<authors>.*)\\s?$");
    public final InfoCardBinding binding;

    public AuthorsViewHolder(View itemView) {
        super(itemView);
        // id tracks the lookup in progress, so the exception below names the view that was not
        // found.
        int id = R.id.authors;
        MaterialTextView authorsView = (MaterialTextView) ViewBindings.findChildViewById(itemView, R.id.authors);
        if (authorsView != null) {
            ConstraintLayout layout = (ConstraintLayout) itemView;
            id = R.id.title;
            MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(itemView, R.id.title);
            if (titleView != null) {
                this.binding = new InfoCardBinding(layout, authorsView, layout, titleView, 3);
                return;
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.recycler.BaseViewHolder
    public void bindItem(Object item) {
        ResearchReviewDetailsViewState.Authors authors = (ResearchReviewDetailsViewState.Authors) item;
        // The item's title is matched as a whole; a null result falls through to hiding the title
        // view.
        MatchResult matchEntire = authorsRegex.matchEntire(authors.getTitle());
        InfoCardBinding infoCardBinding = this.binding;
        if (matchEntire != null) {
            List<String> groupValues = matchEntire.getGroupValues();
            if (groupValues != null) {
                // Index 0 of the group values is the whole match, so 1 and 2 are the named title
                // and authors groups.
                String title = groupValues.get(1);
                String names = groupValues.get(2);
                // Visibility is set back to VISIBLE because an earlier non-matching bind of this
                // holder may have hidden the view.
                infoCardBinding.titleView.setVisibility(View.VISIBLE);
                ((MaterialTextView) infoCardBinding.valueView).setText(title);
                ((MaterialTextView) infoCardBinding.subtitleView).setText(names);
                return;
            }
        }
        // On no match only the visibility changes, so text set by an earlier bind stays in the
        // views while they are hidden.
        infoCardBinding.titleView.setVisibility(View.GONE);
    }
}
