/*
 * Wraps one MaterialCardView as a view binding; the card is both the held field and the root view
 * returned by getRoot.
 */
package app.binding3;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class MaterialCardHolder implements ViewBinding {
    public final MaterialCardView cardView;

    public MaterialCardHolder(MaterialCardView materialCardView) {
        this.cardView = materialCardView;
    }

    @Override
    public final View getRoot() {
        return this.cardView;
    }
}
