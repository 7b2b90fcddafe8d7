/*
 * Binds a ChatMessage into a client message row: trimmed text rendered as markdown with
 * LinkTouchMethod as the movement method, and the message time as HH:mm in the date view. It
 * matches MessageWithIconViewHolder without the avatar and ignores other item kinds.
 */
package chat;

import android.widget.TextView;

import app.chat.utils.ChatMessageDatesKt;

import app.ui.text2.LinkTouchMethod;

import chat.model2.ChatItem;
import chat.model2.ChatMessage;

import java.time.LocalDateTime;

import kotlin.text.StringsKt;

import chatviews.ClientMessageBinding;

public final class TextWithTimeViewHolder extends BaseChatViewHolder {
    public final ClientMessageBinding binding;

    public TextWithTimeViewHolder(ClientMessageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public final void bind(ChatItem item) {
        if (item instanceof ChatMessage) {
            ClientMessageBinding binding = this.binding;
            TextView bindText = (TextView) binding.messageTextView;
            ChatMessage message = (ChatMessage) item;
            String mdText = StringsKt.trim(message.getText()).toString();
            bindText.setText(this.markwon.toMarkdown(mdText));
            ((TextView) binding.messageTextView).setMovementMethod(LinkTouchMethod.INSTANCE);
            TextView textView = (TextView) binding.date;
            LocalDateTime time = ChatMessageDatesKt.getDate(message);
            String formatted;
            // getDate may give null, in which case the date view is set to an empty string rather
            // than keeping a recycled row's earlier time.
            if (time != null) {
                formatted = time.format(this.timeFormatter);
            } else {
                formatted = null;
            }
            textView.setText(formatted == null ? "" : formatted);
        }
    }
}
