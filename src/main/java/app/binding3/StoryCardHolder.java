/*
 * Holds the views of a story card whose root is a MaterialCardView: an icon, a title text and a
 * container. bind resolves the children by id in the order card_icon, card_text, story_container.
 * It then either builds the holder or throws, naming the first id that could not be found.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import androidx.viewbinding.ViewBinding;

public final class StoryCardHolder implements ViewBinding {
    public final MaterialCardView cardView;
    public final ImageView iconImage;
    public final ConstraintLayout storyContainer;
    public final TextView titleText;

    public StoryCardHolder(MaterialCardView materialCardView, ImageView imageView, TextView textView, ConstraintLayout constraintLayout) {
        this.cardView = materialCardView;
        this.iconImage = imageView;
        this.titleText = textView;
        this.storyContainer = constraintLayout;
    }

    /**
     * The passed view must be the MaterialCardView itself, or the cast fails with
     * ClassCastException.
     */
    public static StoryCardHolder bind(View view) {
        int i = R.id.card_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.card_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.story_container;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    return new StoryCardHolder((MaterialCardView) view, imageView, textView, constraintLayout);
                }
            }
        }
        // i is updated before each lookup, so if card_icon is found but card_text is not, the
        // message names R.id.card_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.cardView;
    }
}
