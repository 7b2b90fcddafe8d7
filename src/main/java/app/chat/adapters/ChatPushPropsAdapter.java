/*
 * Reads and writes the inner JSON object of the chat subscription properties query, which holds
 * two nullable flags, sendChatPush and shortChatMsg. fromJson matches fields by their index in
 * RESPONSE_FIELDS and builds a ChatSubsPropsQuery.ChatSubsProps1. toJson writes both fields in the
 * same order. ChatSubsPropsWrapperAdapter wraps this adapter in an ObjectAdapter to read and write
 * the nested chatSubsProps field.
 */
package app.chat.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import inv.feature.chat.impl.data.ChatSubsPropsQuery;

public final class ChatPushPropsAdapter implements Adapter {

    public static final ChatPushPropsAdapter INSTANCE = new ChatPushPropsAdapter();

    /**
     * Order matters: selectName returns an index into this list, so the switch takes 0 as
     * sendChatPush and 1 as shortChatMsg.
     */
    public static final List<String> RESPONSE_FIELDS = CollectionsKt.listOf("sendChatPush", "shortChatMsg");

    @Override
    public  Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Both flags start null, so a field missing from the JSON stays null in the result.
        Boolean iSendChatPush = null;
        Boolean iShortChatMsg = null;

        while (true) {
            switch (reader.selectName(RESPONSE_FIELDS)) {
                case 0: iSendChatPush = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); continue;
                case 1: iShortChatMsg = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); continue;
                // Any index other than 0 or 1 ends the loop, and the object is built from what has
                // been read so far.
                default: return new ChatSubsPropsQuery.ChatSubsProps1(iSendChatPush, iShortChatMsg);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        var chatSubsProps = (ChatSubsPropsQuery.ChatSubsProps1) value;
        // Both names are written even when a flag is null, so fromJson gets the same two fields
        // back.
        writer.name("sendChatPush");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, chatSubsProps.getSendChatPush());
        writer.name("shortChatMsg");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, chatSubsProps.getShortChatMsg());
    }
}
