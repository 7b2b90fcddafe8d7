/*
 * Binds two row kinds of the daily research screen: a section header with a title and an "all"
 * button, and a card showing a summary or title with a formatted publication time. The constructor
 * picks the layout lookups by viewType and builds a ContainerBinding from them; bindItem reads the
 * same two fields, textView and textView2, and fills them differently per viewType. For the
 * header, textView2 is the all button, whose visibility follows the view state, and it is also
 * what getRootView returns.
 */
package research.holder;

import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.clicks.DateParser;
import app.daily.state.DailyHeaderViewState;
import app.recycler.BaseViewHolder;
import app.ui.bindings2.ContainerBinding;

import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState;

import ru.melrano.investor.R;

public final class ResearchItemViewHolder extends BaseViewHolder {
    public final int viewType;
    public final ContainerBinding binding;

    public ResearchItemViewHolder(View view, int i) {
        super(view);
        this.viewType = i;
        // viewType 1 is a comment card, any other value is the section header
        if (i != 1) {
            // As in the other holders, id tracks the current lookup so the exception names the
            // first missing view.
            int id = R.id.all_button;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.all_button);
            if (button != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    // The header layout's root must be a LinearLayout, while the comment layout
                    // below needs a ConstraintLayout root.
                    this.binding = new ContainerBinding((LinearLayout) view, button, title);
                    return;
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int id = R.id.summary;
        TextView summary = (TextView) ViewBindings.findChildViewById(view, R.id.summary);
        if (summary != null) {
            id = R.id.timestamp;
            TextView timestamp = (TextView) ViewBindings.findChildViewById(view, R.id.timestamp);
            if (timestamp != null) {
                this.binding = new ContainerBinding((ConstraintLayout) view, summary, timestamp);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.recycler.BaseViewHolder
    public final void bindItem(Object obj) {
        ContainerBinding containerBinding = this.binding;
        switch (this.viewType) {
            case 0: {
                DailyHeaderViewState dailyHeaderViewState = (DailyHeaderViewState) obj;
                // With the all button shown the title uses the Body1 appearance, otherwise Title1;
                // both are white variants.
                int titleAppearance = dailyHeaderViewState.isAllButtonVisible() ? R.style.TextAppearance_Sir_Body1_White : R.style.TextAppearance_Sir_Title1_White;
                // The header's text is the formatted published time supplied by the view state,
                // not a fixed label.
                containerBinding.textView.setText(dailyHeaderViewState.getFormattedPublishedTime());
                containerBinding.textView.setTextAppearance(titleAppearance);
                // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
                containerBinding.textView2.setVisibility(dailyHeaderViewState.isAllButtonVisible() ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                // The daily review's other reviews show their summary and publication time.
                if (obj instanceof ResearchDailyViewState) {
                    ResearchDailyViewState dailyViewState = (ResearchDailyViewState) obj;
                    containerBinding.textView2.setText(DateParser.formatDateTime(dailyViewState.getPublishedAt()));
                    containerBinding.textView.setText(dailyViewState.getSummary());
                    return;
                }
                // Any item that is not a ResearchDailyViewState must be a ResearchCommentViewState
                // or this cast throws; comments show their title where daily reviews show a
                // summary.
                ResearchCommentViewState researchCommentViewState = (ResearchCommentViewState) obj;
                containerBinding.textView2.setText(DateParser.formatDateTime(researchCommentViewState.getPublishedAt()));
                containerBinding.textView.setText(researchCommentViewState.getTitle());
                return;
            }
        }
    }

    @Override // app.recycler.BaseViewHolder
    public final View getRootView() {
        // The header exposes its all button as the root view instead of the whole row; the comment
        // card returns itemView.
        if (this.viewType == 0) {
            Button allButton = (Button) this.binding.textView2;
            return allButton;
        }
        return itemView;
    }
}
