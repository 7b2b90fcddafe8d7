package app.ui.binding6;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The avatar card: the card is both the root and its second view, and descView shows the picture.
 */
public final class ProfileAvatarBinding implements ViewBinding {

    public final MaterialCardView rootView;
    public final MaterialCardView cardView;
    public final ImageView descView;

    public ProfileAvatarBinding(MaterialCardView rootView, MaterialCardView cardView, ImageView descView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.descView = descView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
