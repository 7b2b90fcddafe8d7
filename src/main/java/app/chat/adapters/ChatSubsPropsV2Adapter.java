package app.chat.adapters;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import a7.d_2;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import inv.feature.chat.impl.data.UpdateChatSubsPropsMutation;

public final class ChatSubsPropsV2Adapter implements a_2 {

    public static final ChatSubsPropsV2Adapter INSTANCE = new ChatSubsPropsV2Adapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("chatSubsProps");

    @Override
    public  Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        // Stays null when chatSubsProps never appears; a repeated field keeps the last value.
        UpdateChatSubsPropsMutation.UpdateChatSubsPropsFields iChatSubsProps = null;
        while (reader.X0(FIELD_NAMES) == 0)  {
            // ChatPushPropsV2Adapter returns UpdateChatSubsPropsFields, so this cast holds.
            iChatSubsProps = (UpdateChatSubsPropsMutation.UpdateChatSubsPropsFields) b_2.a(ChatPushPropsV2Adapter.INSTANCE).fromJson(reader, customScalarAdapters);
        }
        return new UpdateChatSubsPropsMutation.UpdateChatPushPropsWrapper(iChatSubsProps);
    }

    @Override
    public void toJson(d_2 writer, g_2 customScalarAdapters, Object value) throws IOException {
        var chatSubsPropsWrapper = (UpdateChatSubsPropsMutation.UpdateChatPushPropsWrapper) value;
        writer.name("chatSubsProps");
        // Written through the same adapter that fromJson reads with, under the single FIELD_NAMES
        // entry.
        b_2.a(ChatPushPropsV2Adapter.INSTANCE).toJson(writer, customScalarAdapters, chatSubsPropsWrapper.chatSubsProps);
    }
}
