/*
 * Holds the views of the numeric keyboard layout: the root linear layout, two side icons and the
 * backspace button. The constructor stores these four views, and getRoot returns the root so the
 * keyboard can be placed on screen.
 */
package layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import inv.feature.auth.main.presentation.view.NumericKeyboardButton;

public final class NumericKeyboardBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final NumericKeyboardButton backspaceButton;

    /**
     * Only rootLayout, leftIcon, rightIcon and backspaceButton are kept in fields.
     */
    public NumericKeyboardBinding(LinearLayout rootLayout, ImageView leftIcon,
                                  ImageView rightIcon,
                                  NumericKeyboardButton backspaceButton,
                                  NumericKeyboardButton digitButton1,
                                  NumericKeyboardButton digitButton2,
                                  NumericKeyboardButton digitButton3,
                                  NumericKeyboardButton digitButton4,
                                  NumericKeyboardButton digitButton5,
                                  NumericKeyboardButton digitButton6,
                                  NumericKeyboardButton digitButton7,
                                  NumericKeyboardButton digitButton8,
                                  NumericKeyboardButton digitButton9) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.backspaceButton = backspaceButton;
    }

    @Override
    public View getRoot() {
        // Per the ViewBinding contract, this is the outermost view of the bound layout.
        return rootLayout;
    }
}
