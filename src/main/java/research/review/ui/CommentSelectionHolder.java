/*
 * Binds a Disclaimer item by showing or hiding the disclaimer view and pointing its click at the
 * callback. Whether it shows is fixed by showDisclaimer when the holder is made and is not read
 * from the item, so a holder shows or hides it the same way for every item it binds.
 */
package research.review.ui;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import app.recycler.BaseViewHolder;
import content.ContentStateView;

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melrano.investor.R;

/**
 * The comment's disclaimer link, shown while the disclaimers are on; a tap opens the disclaimer.
 */
public final class CommentSelectionHolder extends BaseViewHolder<ResearchCommentDetailsViewState.Disclaimer> {
    public final ContentStateView binding;
    public final Function0<Unit> onDisclaimerClick;
    public final boolean showDisclaimer;

    public CommentSelectionHolder(View itemView, Function0<Unit> onDisclaimerClick, boolean showDisclaimer) {
        super(itemView);
        this.onDisclaimerClick = onDisclaimerClick;
        this.showDisclaimer = showDisclaimer;
        View disclaimer = ViewBindings.findChildViewById(itemView, R.id.disclaimer);
        if (disclaimer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.disclaimer)));
        }
        // ContentStateView.bind wraps the view that was found, and bindItem reaches it again
        // through binding.disclaimer.
        this.binding = ContentStateView.bind(disclaimer);
    }

    @Override
    public void bindItem(ResearchCommentDetailsViewState.Disclaimer item) {
        binding.disclaimer.setVisibility(showDisclaimer ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind and replaces the earlier one; it takes nothing
        // from the item.
        binding.disclaimer.setOnClickListener(view -> onDisclaimerClick.invoke());
    }
}
