/*
 * Shows a HighloadNotification's text as plain text in the binding's textView; other items are
 * ignored, and the base class's Markwon and formatter are unused.
 */
package chat;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import chat.model2.ChatItem;
import chat.model2.HighloadNotification;

import chatviews.AudioPanelBinding;

public final class TextOnlyViewHolder extends BaseChatViewHolder {
    public final AudioPanelBinding binding;

    public TextOnlyViewHolder(AudioPanelBinding binding) {
        // The root handed to the base class is the binding's layout field, cast to
        // ConstraintLayout.
        super((ConstraintLayout) binding.layout);
        this.binding = binding;
    }

    @Override
    public final void bind(ChatItem item) {
        if (item instanceof HighloadNotification) {
            ((TextView) this.binding.textView).setText(((HighloadNotification) item).getText());
        }
    }
}
