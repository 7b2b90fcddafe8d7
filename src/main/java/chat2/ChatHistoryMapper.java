/*
 * Converts chat history responses into chat message models and parses thread status strings into
 * enum values, failing through CommonUtils2.throwConverterException on any missing or invalid
 * field. Messages are validated one by one in list order, and the first bad item stops the whole
 * conversion, so no partial list comes back. Each error text carries the item's position in the
 * input list, so a failing entry can be found.
 */
package chat2;

import inv.feature.chat.api.domain.model.NewChatMessageType;
import inv.feature.chat.impl.domain.model.ChatThread;
import inv.network.entity.chat.ChatMessageHistoryResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import chat.dto.ChatMessage2;
import unnamed.CommonUtils2;

public final class ChatHistoryMapper {

    /**
     * Returns one ChatMessage2 per response in input order, and an empty input yields an empty
     * list. Each item needs an id, a timestamp, a known type, and a message text that is non-null,
     * at most 4096 chars and not blank.
     */
    public static final ArrayList mapToChatMessages(List chatMessageHistory) {
        ArrayList chatMessageList = new ArrayList(chatMessageHistory.size());
        int index = 0;

        for(Iterator iterator = chatMessageHistory.iterator(); iterator.hasNext(); ++index) {
            Object item = iterator.next();
            // Guards the position counter against int overflow once more than Integer.MAX_VALUE
            // items have been read.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            ChatMessageHistoryResponse.ChatMessageResponse value = (ChatMessageHistoryResponse.ChatMessageResponse)item;
            ChatMessage2 chatMessage = null;
            Integer id = value.getId();
            if (id == null) {
                CommonUtils2.throwConverterException("Error converting ChatMessageHistory[" + index + "]: Nullable ID is not allowed!");
                throw null;
            } else {
                int messageId = id;
                Long timestamp = value.getTimestamp();
                if (timestamp == null) {
                    CommonUtils2.throwConverterException("Error converting ChatMessageHistory[" + index + "]: Nullable TIMESTAMP is not allowed!");
                    throw null;
                } else {
                    long messageTimestamp = timestamp;
                    String type = value.getType();

                    NewChatMessageType messageType;
                    try {
                        // Type names match regardless of case: "client_app" upper-cased with
                        // Locale.ROOT becomes CLIENT_APP, and Locale.ROOT keeps the result
                        // independent of the device language. valueOf throws
                        // IllegalArgumentException for an unknown name, which is reported as TYPE
                        // not found.
                        messageType = type != null ? NewChatMessageType.valueOf(type.toUpperCase(Locale.ROOT)) : null;
                        if (messageType == null) {
                            CommonUtils2.throwConverterException("Error converting ChatMessageHistory[" + index + "]: Nullable TYPE is not allowed!");
                            throw null;
                        }
                    } catch (IllegalArgumentException e) {
                        CommonUtils2.throwConverterException("Error converting ChatMessageHistory[" + index + "]: TYPE not found!");
                        throw null;
                    }

                    String messageText = value.getMessage();
                    // Checks run null first, then length, then blankness, so a 5000-character text
                    // fails on length even if it is all spaces.
                    if (messageText == null) {
                        CommonUtils2.throwConverterException("Error validating ChatMessageHistory[" + index + "].MESSAGE: Nullable value is not allowed!");
                        throw null;
                    } else if (messageText.length() > 4096) {
                        CommonUtils2.throwConverterException("Error validating ChatMessageHistory[" + index + "].MESSAGE: Maximum length exceeded!");
                        throw null;
                    } else if (StringsKt.isBlank(messageText)) {
                        CommonUtils2.throwConverterException("Error validating ChatMessageHistory[" + index + "].MESSAGE: Blank value is not allowed!");
                        throw null;
                    } else {
                        chatMessage = new ChatMessage2(messageId, messageType, messageText, messageTimestamp);
                        chatMessageList.add(chatMessage);
                    }
                }
            }
        }

        return chatMessageList;
    }

    /**
     * Uses the same case-insensitive name lookup as for message types: a null status and an
     * unknown name both fail, and index is used only in the error text.
     */
    public static final ChatThread.ChatThreadStatus parseThreadStatus(int index, String status) {
        try {
            ChatThread.ChatThreadStatus threadStatus = status != null ? ChatThread.ChatThreadStatus.valueOf(status.toUpperCase(Locale.ROOT)) : null;
            if (threadStatus != null) {
                return threadStatus;
            } else {
                CommonUtils2.throwConverterException("Error converting ChatThreadResponse[" + index + "]: Nullable STATUS is not allowed!");
                throw null;
            }
        } catch (IllegalArgumentException e) {
            CommonUtils2.throwConverterException("Error converting ChatTreadResponse[" + index + "]: STATUS not found!");
            throw null;
        }
    }
}
