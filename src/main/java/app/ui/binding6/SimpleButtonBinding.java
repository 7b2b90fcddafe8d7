/*
 * Wraps a layout that is one plain Android Button; the button itself is the root that getRoot
 * hands back.
 */
package app.ui.binding6;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class SimpleButtonBinding implements ViewBinding {

    public final Button button;

    public SimpleButtonBinding(Button button) {
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return this.button;
    }
}
