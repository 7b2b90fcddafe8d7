/*
 * Holds a ScrollView root plus two buttons and two text views as a view binding.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollLayoutHolder implements ViewBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ScrollView scrollView;

    /**
     * The argument order differs from the field order: the first TextView becomes titleText and
     * the second becomes subtitleText, so callers must pass the title before the subtitle.
     */
    public ScrollLayoutHolder(ScrollView scrollView, Button button, Button button2, TextView textView, TextView textView2) {
        this.scrollView = scrollView;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.scrollView;
    }
}
