package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the feed's publication title row (layout feed_composite_publication_title_cell): its
 * rubric badge, view count and its icon, date, favourite button and title text. The title cell
 * looks the views up itself.
 */
public final class PublicationTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView badge;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView countImage;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageButton favorite;

    @NonNull
    public final TextView text;

    public PublicationTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge, @NonNull TextView count,
                                   @NonNull ImageView countImage, @NonNull TextView date, @NonNull ImageButton favorite,
                                   @NonNull TextView text) {
        this.rootView = rootView;
        this.badge = badge;
        this.count = count;
        this.countImage = countImage;
        this.date = date;
        this.favorite = favorite;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
