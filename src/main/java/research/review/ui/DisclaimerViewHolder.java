package research.review.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.audio.AudioPanelBinding;

import app.clicks2.ClickListeners;
import app.clicks2.DispatchingClickListener;

import app.contentstate.ContentStateView;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class DisclaimerViewHolder extends BaseViewHolder {
    public final AudioPanelBinding binding;
    /**
     * Fixed per holder, so every bind of this holder shows or hides the renew button the same way.
     */
    public final boolean showDisclaimer;
    public final Function0<Unit> onClick;

    public DisclaimerViewHolder(View itemView, Function0 onClick, boolean showDisclaimer) {
        super(itemView);
        this.showDisclaimer = showDisclaimer;
        this.onClick = onClick;
        // The disclaimer view is required; without it the constructor throws with its resource
        // name.
        View disclaimer = ViewBindings.findChildViewById(itemView, R.id.disclaimer);
        if (disclaimer == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.disclaimer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The disclaimer view is bound as a ContentStateView, and only its renew button is touched
        // on bind.
        ContentStateView contentStateView = ContentStateView.bind(disclaimer);
        this.binding = new AudioPanelBinding((FrameLayout) itemView, contentStateView, 1);
    }

    @Override // app.recycler.BaseViewHolder
    public void bindItem(Object item) {
        ResearchReviewDetailsViewState.Disclaimer disclaimerState = (ResearchReviewDetailsViewState.Disclaimer) item;
        boolean show = this.showDisclaimer;
        AudioPanelBinding audioPanelBinding = this.binding;
        // The listener is set again on each bind that shows the button. When the flag is off, the
        // button is only hidden.
        if (show) {
            ((ContentStateView) audioPanelBinding.contentState).renewButton.setVisibility(0);
            TextView renewButton = ((ContentStateView) audioPanelBinding.contentState).renewButton;
            ClickListeners.setClickListener(new DispatchingClickListener(this, 28), renewButton);
            return;
        }
        ((ContentStateView) audioPanelBinding.contentState).renewButton.setVisibility(8);
    }
}
