/*
 * Shows a DateSeparator's trimmed text in the caption view; other item kinds leave the row
 * unchanged. It uses neither the base class's formatter nor its Markwon instance.
 */
package chat;

import android.widget.TextView;

import chat.model2.ChatItem;
import chat.model2.DateSeparator;

import kotlin.text.StringsKt;

import chatviews.CaptionViews;

public final class SimpleTextViewHolder extends BaseChatViewHolder {
    public final CaptionViews binding;

    public SimpleTextViewHolder(CaptionViews binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public final void bind(ChatItem item) {
        if (item instanceof DateSeparator) {
            ((TextView) this.binding.messageTextView).setText(StringsKt.trim(((DateSeparator) item).getText()).toString());
        }
    }
}
