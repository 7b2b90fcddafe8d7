package app.binding5;

import android.view.View;
import android.widget.TextView;

import z4.a_2;

/**
 * Only the first TextView is stored and returned as the root.
 */
public final class TextBinding implements a_2 {

    public final TextView root;

    public TextBinding(
            TextView root,
            TextView biometricAuthPassword
    ) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
