/*
 * View binding for a layout whose root is a single Button, exposed as the field button.
 */
package ex.binding;

import android.view.View;
import android.widget.Button;

public final class ButtonBinding implements androidx.viewbinding.ViewBinding {
    public final Button button;

    public ButtonBinding(Button button) {
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.button;
    }
}
