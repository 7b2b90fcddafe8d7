/*
 * Binds a SelectionItem into the title and ticker TextViews that the constructor finds once, and
 * makes the whole row dimmed and clickable for each item. A click sends the selection id, the
 * title as shown and the ticker to onItemAction.
 */
package research.review.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import ru.melrano.investor.R;

/**
 * One instrument of a comment's selection: its title and ticker, dimmed while the investor has no
 * access; a tap passes the selection's id, the title and the ticker on.
 */
public final class SelectionInstrumentHolder extends BaseViewHolder<ResearchCommentDetailsViewState.Selection.SelectionItem> {
    public final TextView title;
    public final TextView ticker;
    public final Function3<String, String, String, Unit> onItemAction;

    public SelectionInstrumentHolder(View itemView, Function3<String, String, String, Unit> onItemAction) {
        super(itemView);
        this.onItemAction = onItemAction;
        // id holds the last id tried, so the exception names title or ticker, whichever is
        // missing.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(itemView, id);
        if (title != null) {
            id = R.id.ticker;
            TextView ticker = ViewBindings.findChildViewById(itemView, id);
            if (ticker != null) {
                this.title = title;
                this.ticker = ticker;
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    @Override
    public void bindItem(ResearchCommentDetailsViewState.Selection.SelectionItem item) {
        // A missing title falls back to the ticker. For example, a null title with ticker ABC
        // shows ABC on both lines, and the same fallback text is what the click sends.
        String titleText = item.getTitle() == null ? item.getTicker() : item.getTitle();
        title.setText(titleText);
        ticker.setText(item.getTicker());
        // Half opacity marks an item without access; the row stays clickable either way.
        itemView.setAlpha(item.isNoAccess() ? 0.5f : 1f);
        itemView.setOnClickListener(view -> onItemAction.invoke(item.getSelectionId(), titleText, item.getTicker()));
    }
}
