package chat2;

import app.chat.db.ChatMessageEntity;
import chat.model2.ChatMessage;
import inv.feature.chat.api.domain.model.NewChatMessageType;
import inv.feature.chat.impl.presentation.model.ChatItemType;

import converter.Converter;

/**
 * Copies stored fields straight into the model, with none of the history validation.
 */
public final class ChatMessageConverter extends Converter<ChatMessageEntity, ChatMessage> {

    @Override
    public final ChatMessage convert(ChatMessageEntity entity) {
        // The item id is the message id times 1000, as for messages mapped from the history.
        ChatItemType itemType = entity.type == NewChatMessageType.CLIENT_APP ? ChatItemType.MESSAGE_FROM_USER : ChatItemType.MESSAGE_TO_USER;
        return new ChatMessage(entity.id * 1000L, itemType, entity.id, entity.type, entity.text, entity.timestamp);
    }
}
