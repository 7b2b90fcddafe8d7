/*
 * Pairs a frame layout with a button under the view-binding contract; getRoot returns the frame,
 * while the button is reached directly through its own field.
 */
package app.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameButtonBinding implements ViewBinding {
    public final FrameLayout frameLayout;
    public final Button button;

    public FrameButtonBinding(FrameLayout frameLayout, Button button) {
        this.frameLayout = frameLayout;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.frameLayout;
    }
}
