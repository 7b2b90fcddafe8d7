/*
 * Reads and writes the UpdateChatPushProps object of the update mutation response. Its single
 * chatSubsProps field holds the two push flags, which ChatPushPropsV2Adapter parses through an
 * ObjectAdapter. It sits between UpdateChatPushPropsAdapter, which handles the top-level Data, and
 * ChatPushPropsV2Adapter. Unlike the top-level adapter, it has no branch of its own for a JSON
 * null.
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

import inv.feature.chat.impl.data.UpdateChatSubsPropsMutation;

public final class ChatSubsPropsV2Adapter implements Adapter {

    public static final ChatSubsPropsV2Adapter INSTANCE = new ChatSubsPropsV2Adapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("chatSubsProps");

    @Override
    public  Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        UpdateChatSubsPropsMutation.ChatSubsProps iChatSubsProps = null;
        // If chatSubsProps repeats, the last value wins; if it is absent, UpdateChatPushProps is
        // built with null.
        while (reader.selectName(FIELD_NAMES) == 0)  {
            iChatSubsProps = (UpdateChatSubsPropsMutation.ChatSubsProps) new ObjectAdapter<>(ChatPushPropsV2Adapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }
        return new UpdateChatSubsPropsMutation.UpdateChatPushProps(iChatSubsProps);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        var chatSubsPropsWrapper = (UpdateChatSubsPropsMutation.UpdateChatPushProps) value;
        writer.name("chatSubsProps");
        // The nested object is written through ChatPushPropsV2Adapter, in the same field order
        // that its fromJson reads.
        new ObjectAdapter<>(ChatPushPropsV2Adapter.INSTANCE, false).toJson(writer, customScalarAdapters, chatSubsPropsWrapper.getChatSubsProps());
    }
}
