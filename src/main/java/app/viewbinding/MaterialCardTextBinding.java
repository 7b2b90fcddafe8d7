/*
 * Binds a material card view and a text view, exposing both as fields and returning the card from
 * getRoot as the single view to attach.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class MaterialCardTextBinding implements ViewBinding {
    public final MaterialCardView card;
    public final TextView text;

    public MaterialCardTextBinding(MaterialCardView card, TextView text) {
        this.card = card;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
