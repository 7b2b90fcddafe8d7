/*
 * Groups the header row's views with the nested avatar binding, all passed in ready-made, and
 * getRoot returns the row.
 */
package app.ui.binding6;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The profile header's content: the avatar card, its edit button, the title and the settings icon.
 */
public final class ProfileToolbarBinding implements ViewBinding {

    public final LinearLayout rootView;
    /**
     * A nested binding rather than a view. Its own getRoot gives the avatar card, so callers reach
     * the card through it.
     */
    public final ProfileAvatarBinding avatarLayout;
    public final Button editButton;
    public final TextView header;
    public final ImageView settings;

    public ProfileToolbarBinding(LinearLayout rootView, ProfileAvatarBinding avatarLayout, Button editButton, TextView header, ImageView settings) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.editButton = editButton;
        this.header = header;
        this.settings = settings;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
