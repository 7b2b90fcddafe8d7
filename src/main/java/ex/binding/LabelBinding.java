/*
 * View binding for a layout consisting of a single TextView, which is held as label and returned
 * as the root.
 */
package ex.binding;

import android.view.View;
import android.widget.TextView;

public final class LabelBinding implements androidx.viewbinding.ViewBinding {
    public final TextView label;

    public LabelBinding(TextView label) {
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.label;
    }
}
