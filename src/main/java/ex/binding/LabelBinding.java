package ex.binding;

import android.view.View;
import android.widget.TextView;

public final class LabelBinding implements z4.a_2 {
    public final TextView label;

    public LabelBinding(TextView label) {
        this.label = label;
    }

    @Override
    public View getRoot() {
        // The label view itself is the root view.
        return this.label;
    }
}
