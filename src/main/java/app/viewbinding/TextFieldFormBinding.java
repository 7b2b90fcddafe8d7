/*
 * Groups a constraint layout root with a text input field, a title and two buttons, exposing each
 * as a field and the layout through getRoot.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

public final class TextFieldFormBinding implements ViewBinding {
    public final DesignTextInputBaseField inputField;
    public final Button primaryButton;
    public final ConstraintLayout root;
    public final Button secondaryButton;
    public final TextView titleText;

    /**
     * Arguments arrive as root, field, primary button, title, secondary button; swapping the two
     * Button parameters still compiles but exchanges the primary and secondary fields.
     */
    public TextFieldFormBinding(ConstraintLayout root, DesignTextInputBaseField field, Button primary, TextView title, Button secondary) {
        this.root = root;
        this.inputField = field;
        this.primaryButton = primary;
        this.titleText = title;
        this.secondaryButton = secondary;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
