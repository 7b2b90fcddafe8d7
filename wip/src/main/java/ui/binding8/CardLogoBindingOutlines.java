/*
 * Builds variant 1 of a binding: the constructor tags the instance with variant 1 and stores a
 * root ConstraintLayout and ten child views or nested bindings in fields.
 */
package ui.binding8;

import androidx.cardview.widget.CardView;
import inv.player.presentation.view.AudioPanelView;
import app.lesson.binding.PlayerActiveBinding;
import app.lesson.binding.PlayerInactiveBinding;
import app.lesson.binding.PlayerLoadingBinding;
import app.lesson.binding.VideoItemBinding;

// CardLogoBinding, variant 1 (the audio card layout): no constructing call site in the tree.
final class CardLogoBindingOutlines {
    public CardLogoBinding(ConstraintLayout rootView,
                           View firstView, View secondView, PlayerActiveBinding playerActive,
                           PlayerInactiveBinding playerInactive, PlayerLoadingBinding playerLoading,
                           VideoItemBinding videoItem, CardView cardView, AudioPanelView audioPanelView,
                           TextView firstTextView, TextView secondTextView) {
        this.variant = 1;
        this.rootView = rootView;
        // Arguments are stored strictly by position, not by matching field names to types: the
        // PlayerActiveBinding lands in bgLogo1View, the AudioPanelView in titleView and the two
        // TextViews in moreCountView and subTitleView.
        this.containerView = firstView;
        this.bgLogo0View = secondView;
        this.bgLogo1View = playerActive;
        this.lineView = playerInactive;
        this.imageView = playerLoading;
        this.logo0View = videoItem;
        this.logo1View = cardView;
        this.titleView = audioPanelView;
        this.moreCountView = firstTextView;
        this.subTitleView = secondTextView;
    }

}
