/*
 * Shows or hides a disclaimer view according to a flag fixed at construction, and when shown
 * routes its clicks to the supplied callback. The constructor binds the disclaimer child and
 * throws with its resource name if the layout lacks it.
 */
package research.review.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import content.ContentStateView;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class DisclaimerViewHolder extends BaseViewHolder {
    public final ContentStateView binding;
    /**
     * Fixed for the holder's lifetime, so every bind gives the same visibility whatever the item
     * holds.
     */
    public final boolean showDisclaimer;
    public final Function0<Unit> onClick;

    public DisclaimerViewHolder(View itemView, Function0 onClick, boolean showDisclaimer) {
        super(itemView);
        this.showDisclaimer = showDisclaimer;
        this.onClick = onClick;
        View disclaimer = ViewBindings.findChildViewById(itemView, R.id.disclaimer);
        if (disclaimer == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.disclaimer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = ContentStateView.bind(disclaimer);
    }

    @Override // app.recycler.BaseViewHolder
    public void bindItem(Object item) {
        // The cast requires an Empty state; none of its contents are read.
        ResearchReviewDetailsViewState.Empty disclaimerState = (ResearchReviewDetailsViewState.Empty) item;
        boolean show = this.showDisclaimer;
        ContentStateView contentStateView = this.binding;
        if (show) {
            contentStateView.disclaimer.setVisibility(View.VISIBLE);
            TextView renewButton = contentStateView.disclaimer;
            // The listener ignores the clicked view and invokes onClick on each click.
            renewButton.setOnClickListener(view -> onClick.invoke());
            return;
        }
        contentStateView.disclaimer.setVisibility(View.GONE);
    }
}
