/*
 * Binds a ChatMessage into a row with text, time and avatar: the text is trimmed and rendered as
 * markdown, the time comes from the message's date, and the avatar image's visibility follows
 * getShouldShowAvatar. Items of other kinds are ignored, leaving the row's views as they were.
 */
package chat;

import android.widget.ImageView;
import android.widget.TextView;

import app.chat.utils.ChatMessageDatesKt;

import app.design.holders.MixedViewHolder;

import app.ui.text2.LinkTouchMethod;

import chat.model2.ChatItem;
import chat.model2.ChatMessage;

import java.time.LocalDateTime;

import kotlin.text.StringsKt;

public final class MessageWithIconViewHolder extends BaseChatViewHolder {
    public final MixedViewHolder binding;

    public MessageWithIconViewHolder(MixedViewHolder binding) {
        super(binding.asConstraintLayout());
        this.binding = binding;
    }

    @Override
    public final void bind(ChatItem item) {
        if (item instanceof ChatMessage) {
            MixedViewHolder binding = this.binding;
            TextView bindText = (TextView) binding.titleView;
            ChatMessage message = (ChatMessage) item;
            // Trimmed before rendering, so surrounding whitespace never reaches Markwon.
            String mdText = StringsKt.trim(message.getText()).toString();
            bindText.setText(this.markwon.toMarkdown(mdText));
            ((TextView) binding.titleView).setMovementMethod(LinkTouchMethod.INSTANCE);
            TextView textView = (TextView) binding.subtitleView;
            LocalDateTime time = ChatMessageDatesKt.getDate(message);
            String formatted;
            // A message without a date gets an empty subtitle; with one, HH:mm gives for example
            // 09:05 for five past nine in the morning.
            if (time != null) {
                formatted = time.format(this.timeFormatter);
            } else {
                formatted = null;
            }
            textView.setText(formatted == null ? "" : formatted);
            ((ImageView) binding.imageView).setVisibility(message.getShouldShowAvatar() ? 0 : 4);
        }
    }
}
