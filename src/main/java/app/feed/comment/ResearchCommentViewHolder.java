/*
 * Binds a research comment view state onto a NewsCardView row: the title as content, the flash
 * marker, the formatted publish time, the tags, and a source text. The constructor wraps the card
 * in a MultiTypeBinding, and bindItem reads the card back from that binding's secondaryView.
 */
package app.feed.comment;

import android.view.View;

import app.clicks.DateParser;

import app.recycler.BaseViewHolder;

import app.ui.binding3.MultiTypeBinding;

import inv.design.view.card.NewsCardView;
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState;

import ru.melrano.investor.R;

public final class ResearchCommentViewHolder extends BaseViewHolder {

    public final MultiTypeBinding binding;

    public ResearchCommentViewHolder(final View itemView) {
        super(itemView);
        // itemView must be a NewsCardView, or this cast throws ClassCastException.
        final var view = (NewsCardView) itemView;
        this.binding = new MultiTypeBinding(view, view, 1);
    }

    @Override
    public void bindItem(final Object item) {
        final var m = (ResearchCommentViewState) item;
        final var b = this.binding;

        final var view = (NewsCardView) b.secondaryView;

        view.setContent(m.getTitle());
        view.setFlash(m.isFlash());
        view.setPublishTime(DateParser.formatDateTime(m.getPublishedAt()));
        view.setTags(m.getTags());
        // The source is the same string resource for every item, resolved through the card's
        // context.
        view.setSource(view.getContext().getString(R.string.sir_invest_cib));
    }

}
