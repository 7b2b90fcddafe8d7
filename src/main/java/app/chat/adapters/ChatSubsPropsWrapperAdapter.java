/*
 * Reads and writes the ChatSubsProps object of the subscription properties query. Its single
 * chatSubsProps field holds the two push flags, which ChatPushPropsAdapter parses through an
 * ObjectAdapter. ChatSubsPropsNullableAdapter calls this adapter for the query's top-level field,
 * so together they form a three-level chain.
 */
package app.chat.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import inv.feature.chat.impl.data.ChatSubsPropsQuery;

public final class ChatSubsPropsWrapperAdapter implements Adapter {

    public static final ChatSubsPropsWrapperAdapter INSTANCE = new ChatSubsPropsWrapperAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("chatSubsProps");

    @Override
    public  Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ChatSubsPropsQuery.ChatSubsProps1 chatSubsProps = null;
        // If chatSubsProps repeats, the last occurrence wins; if it is missing, the wrapper is
        // built with null.
        while (reader.selectName(FIELD_NAMES) == 0)  {
            chatSubsProps = (ChatSubsPropsQuery.ChatSubsProps1) new ObjectAdapter<>(ChatPushPropsAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }
        return new ChatSubsPropsQuery.ChatSubsProps(chatSubsProps);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        var wrapper = (ChatSubsPropsQuery.ChatSubsProps) value;
        writer.name("chatSubsProps");
        // The getter's value goes straight to the object adapter, which writes the inner flags in
        // RESPONSE_FIELDS order.
        new ObjectAdapter<>(ChatPushPropsAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, wrapper.getChatSubsProps());
    }
}
