package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

/**
 * A recommendation's card (recommendation_cell): background image, header with title and
 * description, and the "updated" chip. The card is also the root.
 */
public final class RecommendationCellBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final ImageView backgroundImage;
    public final MaterialCardView card;
    public final ConstraintLayout header;
    public final TextView description;
    public final TextView title;
    public final Chip updated;

    public RecommendationCellBinding(MaterialCardView rootView, ImageView backgroundImage,
                                     MaterialCardView card, ConstraintLayout header,
                                     TextView description, TextView title, Chip updated) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.card = card;
        this.header = header;
        this.description = description;
        this.title = title;
        this.updated = updated;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
