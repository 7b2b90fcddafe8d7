package chatviews;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a row that is one text in a layout (chat_notification_item): the root layout and the
 * text view. The variant number that callers pass names the layout the binding was made for.
 */
public final class AudioPanelBinding implements ViewBinding {
    public final ViewGroup layout;
    public final View textView;
    public final int variant;

    public AudioPanelBinding(ViewGroup layout, View textView, int variant) {
        this.layout = layout;
        this.textView = textView;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return this.layout;
    }
}
