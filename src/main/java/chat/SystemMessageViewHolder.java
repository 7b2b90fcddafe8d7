/*
 * Binds an AlertNotification's two strings into a card and ignores other item kinds; the base
 * class's markdown renderer and time formatter go unused.
 */
package chat;

import android.widget.TextView;

import app.binding.views.LogoTitleCardBinding;

import chat.model2.AlertNotification;
import chat.model2.ChatItem;

public final class SystemMessageViewHolder extends BaseChatViewHolder {
    public final LogoTitleCardBinding binding;

    public SystemMessageViewHolder(LogoTitleCardBinding binding) {
        super(binding.asConstraintLayout());
        this.binding = binding;
    }

    @Override
    public final void bind(ChatItem item) {
        if (item instanceof AlertNotification) {
            LogoTitleCardBinding binding = this.binding;
            ((TextView) binding.contentView).setText(((AlertNotification) item).getTitle());
            ((TextView) binding.titleView).setText(((AlertNotification) item).getText());
        }
    }
}
