/*
 * Holds the views of the login screen layout: a root constraint layout, two buttons, a title text,
 * a subtitle text and a toolbar. bind looks each child up by id under a given root and builds the
 * binding only when all five are found. The constructor only stores what it is given, and getRoot
 * returns the root layout.
 */
package layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import ru.melrano.investor.R;

public final class ScreenBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton loginButton;
    public final TextView titleText;
    public final MaterialButton cardLoginButton;
    public final TextView subtitleText;
    public final MaterialToolbar toolbar;

    public ScreenBinding(ConstraintLayout rootLayout, MaterialButton loginButton,
                         TextView titleText, MaterialButton cardLoginButton,
                         TextView subtitleText, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.loginButton = loginButton;
        this.titleText = titleText;
        this.cardLoginButton = cardLoginButton;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Binds the views of auth_main_new_login_fragment, whose root is the constraint layout.
     */
    public static ScreenBinding bind(View rootView) {
        // id always holds the id of the most recent lookup, so when a lookup fails the exception
        // below names that view. The lookups run in this order: login_button, title_text,
        // card_login_button, subtitle_text, toolbar.
        int id = R.id.login_button;
        MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
        if (loginButton != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.card_login_button;
                MaterialButton cardLoginButton = ViewBindings.findChildViewById(rootView, id);
                if (cardLoginButton != null) {
                    id = R.id.subtitle_text;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.toolbar;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The root is cast rather than looked up, so a root that is not a
                            // ConstraintLayout throws ClassCastException here.
                            return new ScreenBinding((ConstraintLayout) rootView, loginButton, titleText, cardLoginButton,
                                    subtitleText, toolbar);
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if login_button and
        // title_text are found but card_login_button is not, the message carries the resource name
        // of R.id.card_login_button.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
