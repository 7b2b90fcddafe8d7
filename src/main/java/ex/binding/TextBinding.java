package ex.binding;

import android.view.View;
import android.widget.TextView;

public final class TextBinding implements z4.a_2 {
    public final TextView text;

    public TextBinding(TextView text) {
        this.text = text;
    }

    @Override
    public View getRoot() {
        // The text view itself is the root view.
        return this.text;
    }
}
