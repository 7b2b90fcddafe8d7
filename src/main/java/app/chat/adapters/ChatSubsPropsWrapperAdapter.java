package app.chat.adapters;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import a7.d_2;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import inv.feature.chat.impl.data.ChatSubsPropsQuery;

public final class ChatSubsPropsWrapperAdapter implements a_2 {

    public static final ChatSubsPropsWrapperAdapter INSTANCE = new ChatSubsPropsWrapperAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("chatSubsProps");

    @Override
    public  Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        // Stays null when chatSubsProps never appears.
        ChatSubsPropsQuery.ChatSubsPropsFields chatSubsProps = null;
        // A repeated chatSubsProps overwrites the earlier value; the last one wins.
        while (reader.X0(FIELD_NAMES) == 0)  {
            // ChatPushPropsAdapter returns ChatSubsPropsFields, so this cast holds.
            chatSubsProps = (ChatSubsPropsQuery.ChatSubsPropsFields) b_2.a(ChatPushPropsAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
        }
        return new ChatSubsPropsQuery.ChatSubsPropsWrapper(chatSubsProps);
    }

    @Override
    public void toJson(d_2 writer, g_2 customScalarAdapters, Object value) throws IOException {
        var wrapper = (ChatSubsPropsQuery.ChatSubsPropsWrapper) value;
        writer.name("chatSubsProps");
        // Written through the same adapter that fromJson reads with, so a written object reads
        // back the same way.
        b_2.a(ChatPushPropsAdapter.INSTANCE).toJson(writer, customScalarAdapters, wrapper.chatSubsProps);
    }
}
