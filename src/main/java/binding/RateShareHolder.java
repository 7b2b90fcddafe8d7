/*
 * Bundles the about screen's layout with its rate card and share card so a caller can give each
 * card its own action. The constructor only stores the given views, and getRoot returns the
 * layout.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.cards.DesignCardB1;

/**
 * The app-about screen's rate and share cards.
 */
public final class RateShareHolder implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final DesignCardB1 rateCard;
    public final DesignCardB1 shareCard;

    public RateShareHolder(ConstraintLayout rootLayout, DesignCardB1 rateCard, DesignCardB1 shareCard) {
        this.rootLayout = rootLayout;
        this.rateCard = rateCard;
        this.shareCard = shareCard;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
