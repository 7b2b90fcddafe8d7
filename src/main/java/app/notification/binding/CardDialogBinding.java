/*
 * Binds a card dialog layout: a MaterialCardView root holding a title, a message, an image, a
 * divider and several button arrangements. The arrangements are a single-button container, a
 * two-button group and a two-long-button group. bind fetches fourteen children by ID in a fixed
 * order and stops at the first one missing, throwing a NullPointerException with that ID's
 * resource name. Only when all fourteen are found does it build the binding, keeping thirteen of
 * them.
 */
package app.notification.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class CardDialogBinding implements ViewBinding {
    /**
     * The root card, returned by getRoot.
     */
    public final MaterialCardView cardView;
    public final Space bottomSpace;
    public final Button button;
    public final View divider;
    public final Button higherButton;
    public final ImageView imageView;
    public final Button leftButton;
    public final Button lowerButton;
    public final LinearLayout oneButtonContainer;
    public final Button rightButton;
    public final TextView messageView;
    public final TextView titleView;
    /**
     * ConstraintLayout Groups show or hide their referenced views together, so one visibility
     * change switches a whole button arrangement.
     */
    public final Group twoButtonsGroup;
    public final Group twoLongButtonsGroup;

    /**
     * The parameters are positional and many share a type: five Buttons, two TextViews and two
     * Groups. A swapped argument therefore still compiles. bind passes them in field order.
     */
    public CardDialogBinding(MaterialCardView materialCardView, Space space, Button button, View view, Button button2, ImageView imageView, Button button3, Button button4, LinearLayout linearLayout, Button button5, TextView textView, TextView textView2, Group group, Group group2) {
        this.cardView = materialCardView;
        this.bottomSpace = space;
        this.button = button;
        this.divider = view;
        this.higherButton = button2;
        this.imageView = imageView;
        this.leftButton = button3;
        this.lowerButton = button4;
        this.oneButtonContainer = linearLayout;
        this.rightButton = button5;
        this.messageView = textView;
        this.titleView = textView2;
        this.twoButtonsGroup = group;
        this.twoLongButtonsGroup = group2;
    }

    public static CardDialogBinding bind(View rootView) {
        // i is reassigned before every lookup. When a check fails, control falls through the
        // nested ifs to the throw with i still naming the failed ID. For example, if the divider
        // is missing, i is R.id.divider and the message ends in its name.
        int i = R.id.bottom_space;
        Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.bottom_space);
        if (bottomSpace != null) {
            i = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
            if (button != null) {
                i = R.id.container;
                // The container must exist, but the binding has no field for it, so the reference
                // is dropped after the check.
                if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container) != null) {
                    i = R.id.divider;
                    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                    if (divider != null) {
                        i = R.id.higher_button;
                        Button higherButton = (Button) ViewBindings.findChildViewById(rootView, R.id.higher_button);
                        if (higherButton != null) {
                            i = R.id.imageview;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageview);
                            if (imageView != null) {
                                i = R.id.left_button;
                                Button leftButton = (Button) ViewBindings.findChildViewById(rootView, R.id.left_button);
                                if (leftButton != null) {
                                    i = R.id.lower_button;
                                    Button lowerButton = (Button) ViewBindings.findChildViewById(rootView, R.id.lower_button);
                                    if (lowerButton != null) {
                                        i = R.id.one_button_container;
                                        LinearLayout oneButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.one_button_container);
                                        if (oneButtonContainer != null) {
                                            i = R.id.right_button;
                                            Button rightButton = (Button) ViewBindings.findChildViewById(rootView, R.id.right_button);
                                            if (rightButton != null) {
                                                i = R.id.textview_message;
                                                TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textview_message);
                                                if (messageView != null) {
                                                    i = R.id.textview_title;
                                                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textview_title);
                                                    if (titleView != null) {
                                                        i = R.id.two_buttons_container;
                                                        Group twoButtonsGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.two_buttons_container);
                                                        if (twoButtonsGroup != null) {
                                                            i = R.id.two_long_buttons_container;
                                                            Group twoLongButtonsGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.two_long_buttons_container);
                                                            if (twoLongButtonsGroup != null) {
                                                                // Reached only when all fourteen lookups succeed.
                                                                // rootView itself is cast to MaterialCardView, so
                                                                // bind must be given the card root, not a child.
                                                                return new CardDialogBinding((MaterialCardView) rootView, bottomSpace, button, divider, higherButton, imageView, leftButton, lowerButton, oneButtonContainer, rightButton, messageView, titleView, twoButtonsGroup, twoLongButtonsGroup);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns the numeric ID into its readable
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.cardView;
    }
}
