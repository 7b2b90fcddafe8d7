package app.binding;

import android.view.View;
import android.widget.TextView;

public final class TextViewsHolder implements z4.a_2 {
    public final TextView firstView;
    public final TextView secondView;

    public TextViewsHolder(TextView textView, TextView textView2) {
        this.firstView = textView;
        this.secondView = textView2;
    }

    @Override // z4.a_2
    public View getRoot() {
        // The first text view is the root; the second is exposed only as a field.
        return this.firstView;
    }
}
