package chatviews;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a one-caption row (chat_separator_item): the root FrameLayout and its label. The
 * variant number that callers pass names the layout the binding was made for.
 */
public final class CaptionViews implements ViewBinding {
    public final int variant;
    public final View messageTextView;
    public final FrameLayout root;

    public CaptionViews(int variant, View messageTextView, FrameLayout root) {
        this.variant = variant;
        this.messageTextView = messageTextView;
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
