package bindings;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of corp_action_account_item: an account card with its agreement title, its balance and
 * the top-up button. The cell looks its views up itself and hands them in.
 */
public final class AccountBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final TextView subtitle;
    public final TextView title;
    public final MaterialCardView topUpButton;

    public AccountBinding(MaterialCardView rootView, TextView subtitle, TextView title, MaterialCardView topUpButton) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.title = title;
        this.topUpButton = topUpButton;
    }

    /**
     * The card's resources, for the texts the cell formats.
     */
    public Resources getResources() {
        return this.rootView.getResources();
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
