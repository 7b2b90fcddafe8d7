package chatviews;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the user's own message row (chat_client_message_item): the root, the message text and
 * its time. The variant number that callers pass names the layout the binding was made for.
 */
public final class ClientMessageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View messageTextView;
    public final View date;
    public final int variant;

    public ClientMessageBinding(ConstraintLayout root, View messageTextView, View date, int variant) {
        this.root = root;
        this.messageTextView = messageTextView;
        this.date = date;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
