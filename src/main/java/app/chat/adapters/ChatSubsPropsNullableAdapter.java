/*
 * Reads and writes the top-level Data of the chat subscription properties query. Data has one
 * nullable field, chatSubsProps, whose object is handled by ChatSubsPropsWrapperAdapter, and that
 * adapter passes the inner flags to ChatPushPropsAdapter. Each adapter handles one JSON object
 * level: Data, then ChatSubsProps, then ChatSubsProps1. On read, a JSON null for the field gives a
 * Data with a null chatSubsProps. On write, a null property is written as JSON null.
 */
package app.chat.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import inv.feature.chat.impl.data.ChatSubsPropsQuery;

public final class ChatSubsPropsNullableAdapter implements Adapter {

    public static final ChatSubsPropsNullableAdapter INSTANCE = new ChatSubsPropsNullableAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("chatSubsProps");

    @Override
    public  Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ChatSubsPropsQuery.ChatSubsProps chatSubsProps = null;
        // If the field appears more than once, each read replaces the last and the final one wins;
        // if it is absent, chatSubsProps stays null.
        while (reader.selectName(FIELD_NAMES) == 0)  {
            ObjectAdapter adapter = new ObjectAdapter<>(ChatSubsPropsWrapperAdapter.INSTANCE, false);
            // Throws IllegalStateException if the wrapped adapter is an NullableAdapter; null is handled in
            // this method instead.
            if ((Object) adapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
            Object value;
            // The reader is peeked before reading: a JSON null is consumed here by nextNull, and
            // only a non-null value goes to the object adapter.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = adapter.fromJson(reader, customScalarAdapters);
            }
            // The cast relies on ChatSubsPropsWrapperAdapter returning a
            // ChatSubsPropsQuery.ChatSubsProps; a null value casts without error.
            chatSubsProps = (ChatSubsPropsQuery.ChatSubsProps) value;
        }
        // Built after the loop, so an object without chatSubsProps yields Data(null).
        return new ChatSubsPropsQuery.Data(chatSubsProps);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        var chatSubsPropsQueryData = (ChatSubsPropsQuery.Data) value;
        writer.name("chatSubsProps");
        // Same NullableAdapter check as fromJson, so both directions fail the same way.
        ObjectAdapter adapter = new ObjectAdapter<>(ChatSubsPropsWrapperAdapter.INSTANCE, false);
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        var chatSubsProps = chatSubsPropsQueryData.getChatSubsProps();
        // A null property becomes JSON null here rather than being handed to the object adapter.
        if (chatSubsProps == null) {
            writer.nullValue();
        } else {
            adapter.toJson(writer, customScalarAdapters, chatSubsProps);
        }
    }
}
