/*
 * Binds a single TextView that doubles as the root; getRoot returns the label itself rather than a
 * parent layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    public final TextView labelText;

    public LabelBinding(TextView labelText) {
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return labelText;
    }
}
