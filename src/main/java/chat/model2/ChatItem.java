package chat.model2;

import inv.feature.chat.impl.presentation.model.ChatItemType;

/**
 * A row of the chat list: a message, a date separator, an alert or a notification. Its id orders
 * the rows, and its type picks the row's view.
 */
public abstract class ChatItem {

    public abstract long getId();

    public abstract ChatItemType getType();
}
