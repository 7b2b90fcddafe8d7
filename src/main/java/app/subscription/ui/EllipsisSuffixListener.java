/*
 * On each layout change of a TextView whose last line is ellipsized, cuts the hidden characters
 * plus room for a fixed suffix from the end of the text, then appends the suffix.
 */
package app.subscription.ui;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;


import kotlin.text.StringsKt;
import inv.feature.subscription.impl.presentation.fragment.SubscriptionFragment;

public final class EllipsisSuffixListener implements View.OnLayoutChangeListener {
    public final String suffix;

    public EllipsisSuffixListener(String str) {
        this.suffix = str;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        TextView textView = (TextView) view;
        Layout layout = textView.getLayout();
        if (layout == null || layout.getEllipsisCount(layout.getLineCount() - 1) <= 0) {
            return;
        }
        CharSequence text = textView.getText();
        // Example: 100 characters with 20 ellipsized and a 5-character suffix keep the first 75
        // characters and add the suffix; the cut start is clamped at 0.
        textView.setText(StringsKt.removeRange(text, Math.max(0, (text.length() - layout.getEllipsisCount(layout.getLineCount() - 1)) - this.suffix.length()), text.length()) + this.suffix);
    }
}
