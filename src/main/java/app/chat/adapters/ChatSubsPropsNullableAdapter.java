package app.chat.adapters;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import a7.d_2;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.o_2;
import apollo.json.adapter.p;
import inv.feature.chat.impl.data.ChatSubsPropsQuery;

public final class ChatSubsPropsNullableAdapter implements a_2 {

    public static final ChatSubsPropsNullableAdapter INSTANCE = new ChatSubsPropsNullableAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("chatSubsProps");

    @Override
    public  Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        // Stays null when chatSubsProps is absent or is JSON null.
        ChatSubsPropsQuery.ChatSubsPropsWrapper chatSubsProps = null;
        while (reader.X0(FIELD_NAMES) == 0)  {
            p adapter = b_2.a(ChatSubsPropsWrapperAdapter.INSTANCE);
            // Throws IllegalStateException if the wrapped adapter is an o_2; null is handled in
            // this method instead.
            if ((Object) adapter instanceof o_2) {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
            Object value;
            // A JSON null yields a null wrapper without calling the inner adapter.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.j();
                value = null;
            } else {
                value = adapter.fromJson(reader, customScalarAdapters);
            }
            // ChatSubsPropsWrapperAdapter returns ChatSubsPropsWrapper, so this cast holds.
            chatSubsProps = (ChatSubsPropsQuery.ChatSubsPropsWrapper) value;
        }
        return new ChatSubsPropsQuery.ChatSubsPropsQueryData(chatSubsProps);
    }

    @Override
    public void toJson(d_2 writer, g_2 customScalarAdapters, Object value) throws IOException {
        var chatSubsPropsQueryData = (ChatSubsPropsQuery.ChatSubsPropsQueryData) value;
        writer.name("chatSubsProps");
        // Same o_2 check as fromJson, so both directions fail the same way.
        p adapter = b_2.a(ChatSubsPropsWrapperAdapter.INSTANCE);
        if ((Object) adapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        var chatSubsProps = chatSubsPropsQueryData.chatSubsProps;
        // A null wrapper is written as JSON null, not skipped; fromJson reads it back as null.
        if (chatSubsProps == null) {
            writer.nullValue();
        } else {
            adapter.toJson(writer, customScalarAdapters, chatSubsProps);
        }
    }
}
