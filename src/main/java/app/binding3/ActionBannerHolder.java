/*
 * Holds typed references to the views of a banner layout whose root is a FrameLayout: a background
 * image, a content container, title and subtitle texts, an action button and an exit button. bind
 * fills the holder from an inflated view, and getRoot hands back the frame.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import androidx.viewbinding.ViewBinding;

public final class ActionBannerHolder implements ViewBinding {
    public final Button actionButton;
    public final ImageView backgroundImage;
    public final ConstraintLayout contentContainer;
    public final ImageButton exitButton;
    public final FrameLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    public ActionBannerHolder(FrameLayout frameLayout, Button button, ImageView imageView, ConstraintLayout constraintLayout, ImageButton imageButton, TextView textView, TextView textView2) {
        this.rootLayout = frameLayout;
        this.actionButton = button;
        this.backgroundImage = imageView;
        this.contentContainer = constraintLayout;
        this.exitButton = imageButton;
        this.subtitleText = textView;
        this.titleText = textView2;
    }

    /**
     * Looks up the six children in a fixed order and stops at the first one that is missing. The
     * passed view must itself be a FrameLayout, or the cast in the constructor call fails with
     * ClassCastException.
     */
    public static ActionBannerHolder bind(View view) {
        // i always holds the id being looked up, so after a failed lookup it names the missing
        // view.
        int i = R.id.action_button;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.background_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.content_container;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.exit;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                    if (imageButton != null) {
                        i = R.id.subtitle;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                return new ActionBannerHolder((FrameLayout) view, button, imageView, constraintLayout, imageButton, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if action_button and background_image are
        // found but content_container is not, i is R.id.content_container and the message ends
        // with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
