/*
 * A plain holder: the constructor stores the six views exactly as given, and getRoot returns the
 * card so the caller can place it.
 */
package app.ui.binding6;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of profile_account_header_page_fragment: the account card and the views that the header
 * page fills; the page looks them up itself.
 */
public final class ProfileAccountHeaderPageFragmentBinding implements ViewBinding {

    public final MaterialCardView rootView;

    public final TextView statusAccount;

    public final TextView subtitleAccount;

    public final TextView balanceAccount;

    public final TextView titleAccount;

    public final ImageButton renameAccountImage;

    /**
     * Views are taken as given with no null checks, so whoever builds this decides what each field
     * holds.
     */
    public ProfileAccountHeaderPageFragmentBinding(MaterialCardView rootView, TextView statusAccount,
            TextView subtitleAccount, TextView balanceAccount, TextView titleAccount,
            ImageButton renameAccountImage) {
        this.rootView = rootView;
        this.statusAccount = statusAccount;
        this.subtitleAccount = subtitleAccount;
        this.balanceAccount = balanceAccount;
        this.titleAccount = titleAccount;
        this.renameAccountImage = renameAccountImage;
    }

    /**
     * Returns MaterialCardView, narrower than ViewBinding's View, so callers get the card without
     * a cast.
     */
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
