package chat2;

import app.chat.db.ChatMessageEntity;
import chat.model2.ChatMessage;

import converter.Converter;

/**
 * Copies stored fields straight into the model, with none of the history validation.
 */
public final class ChatMessageConverter extends Converter {

    @Override
    public final Object convert(Object e) {
        // Any other argument type fails here with ClassCastException.
        ChatMessageEntity entity = (ChatMessageEntity)e;
        return new ChatMessage(entity.id, entity.text, entity.timestamp, entity.type);
    }
}
