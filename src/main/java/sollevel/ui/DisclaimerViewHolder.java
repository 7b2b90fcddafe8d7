/*
 * Binds a list row that holds a disclaimer view. The constructor finds the disclaimer child and
 * wraps it with the root in a ContainerBinding. bindItem then shows or hides the disclaimer text
 * by the showDisclaimer flag fixed at construction, and a shown text gets a throttled click
 * listener.
 */
package sollevel.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.clicks.SecondaryClickListener;

import app.clicks2.ClickListeners;

import androidx.viewbinding.ViewBindings;

import app.recycler.BaseViewHolder;

import app.selection.disclaimer.RegularSelectionDisclaimerViewState;

import app.ui.binding3.ContainerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import content.ContentStateView;

import ru.melrano.investor.R;
import views.ViewFinder;

public final class DisclaimerViewHolder extends BaseViewHolder {
    public final Function0<Unit> onDisclaimerClick;
    public final ContainerBinding binding;
    /**
     * Fixed per holder, so every bind of this holder takes the same branch.
     */
    public final boolean showDisclaimer;

    public DisclaimerViewHolder(View itemView, Function0<Unit> onDisclaimerClick, boolean showDisclaimer) {
        super(itemView);
        this.showDisclaimer = showDisclaimer;
        this.onDisclaimerClick = onDisclaimerClick;

        // If the layout has no R.id.disclaimer child, this fails fast with a NullPointerException
        // naming the resource, so binding is never left unset.
        View disclaimerView = ViewBindings.findChildViewById(itemView, R.id.disclaimer);
        if (disclaimerView == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.disclaimer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            ContentStateView contentStateView = ContentStateView.bind(disclaimerView);
            // The item root must be a FrameLayout, or this cast throws ClassCastException.
            this.binding = new ContainerBinding(0, (FrameLayout) itemView, contentStateView);
        }
    }

    @Override
    public void bindItem(Object item) {
        // The item must be a RegularSelectionDisclaimerViewState, or this cast throws
        // ClassCastException.
        RegularSelectionDisclaimerViewState viewState = (RegularSelectionDisclaimerViewState)item;
        // Visibility is set explicitly in both branches, so the result does not depend on the
        // view's previous state.
        if (this.showDisclaimer) {
            ((ContentStateView)this.binding.extra).disclaimer.setVisibility(View.VISIBLE);
            TextView disclaimerText = ((ContentStateView)this.binding.extra).disclaimer;
            SecondaryClickListener action = new SecondaryClickListener(this, 24);
            ClickListeners.setThrottledClickListener(action,disclaimerText);
        } else {
            ((ContentStateView)this.binding.extra).disclaimer.setVisibility(View.GONE);
        }
    }
}
