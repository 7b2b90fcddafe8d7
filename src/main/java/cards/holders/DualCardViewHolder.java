/*
 * Holds a row with a title and two DesignCardB1 cards. The constructor looks up the three children
 * and fails with the first missing ID, then builds the binding. bindItem styles both cards and
 * attaches a click listener to each. Two callbacks are stored, one for the left click and one for
 * the right.
 */
package cards.holders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.clicks.SecondaryClickListener;
import app.clicks2.DispatchingClickListener;
import app.feature.singletons.EmptyFeatureThree;
import app.recycler.BaseViewHolder;
import app.ui.binding7.MultiViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.pellalor.nova.components.cards.DesignCardB1;
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import ru.melrano.investor.R;

public final class DualCardViewHolder extends BaseViewHolder<EmptyFeatureThree> {

    public final MultiViewBinding binding;
    public final Function0<Unit> onLeftClick;
    public final Function0<Unit> onRightClick;

    public DualCardViewHolder(View view, Function0<Unit> onLeftClick, Function0<Unit> onRightClick) {
        super(view);
        this.onLeftClick = onLeftClick;
        this.onRightClick = onRightClick;
        // Each required child is looked up in turn; the first missing one is reported
        int missingId = R.id.left_card;
        DesignCardB1 leftCard = (DesignCardB1) ViewBindings.findChildViewById(view, missingId);
        if (leftCard != null) {
            missingId = R.id.right_card;
            DesignCardB1 rightCard = (DesignCardB1) ViewBindings.findChildViewById(view, missingId);
            if (rightCard != null) {
                missingId = R.id.title;
                DesignHeaderBasicField titleField = (DesignHeaderBasicField) ViewBindings.findChildViewById(view, missingId);
                if (titleField != null) {
                    // The root is cast to ConstraintLayout, and the children are passed in the
                    // order left card, title, right card.
                    this.binding = new MultiViewBinding(0, (ConstraintLayout) view, leftCard, titleField, rightCard);
                    return;
                }
            }
        }
        // missingId is the ID whose lookup returned null, so if only the right card is absent, the
        // right card's ID is reported.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindItem(EmptyFeatureThree item) {
        // The item carries no data; only the card styles and click listeners are set
        ((DesignCardB1) binding.secondaryView).setSubtitleTextStyle(0);
        DesignCardB1 tag = (DesignCardB1) binding.tag;
        tag.setSubtitleTextStyle(0);
        ((DesignCardB1) binding.secondaryView).setOnClickListener(new SecondaryClickListener(this, 15));
        // Each card gets its own listener class and code, 15 for the first and 12 here; listeners
        // are replaced on every bind, so a recycled holder keeps exactly one per card.
        tag.setOnClickListener(new DispatchingClickListener(this, 12));
    }
}
