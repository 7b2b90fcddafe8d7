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
import inv.feature.chat.impl.data.UpdateChatSubsPropsMutation;

/**
 * Reads the mutation's updateChatPushProps field through ChatSubsPropsV2Adapter; the field may be
 * null.
 */
public final class UpdateChatPushPropsAdapter implements a_2 {

    public static final UpdateChatPushPropsAdapter INSTANCE = new UpdateChatPushPropsAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("updateChatPushProps");

    @Override
    public  Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        // Stays null when updateChatPushProps is absent or is JSON null; a repeated field keeps
        // the last value.
        UpdateChatSubsPropsMutation.UpdateChatPushPropsWrapper chatPushPropsWrapper = null;
        while (reader.X0(FIELD_NAMES) == 0)  {
            p adapter = b_2.a(ChatSubsPropsV2Adapter.INSTANCE);
            // Throws IllegalStateException if the wrapped adapter is an o_2; null is handled here
            // instead.
            if ((Object) adapter instanceof o_2) {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
            Object value;
            // A JSON null yields null without calling ChatSubsPropsV2Adapter.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.j();
                value = null;
            } else {
                value = adapter.fromJson(reader, customScalarAdapters);
            }
            // ChatSubsPropsV2Adapter returns UpdateChatPushPropsWrapper, so this cast holds.
            chatPushPropsWrapper = (UpdateChatSubsPropsMutation.UpdateChatPushPropsWrapper) value;
        }
        return new UpdateChatSubsPropsMutation.UpdateChatSubsPropsMutationData(chatPushPropsWrapper);
    }

    @Override
    public void toJson(d_2 writer, g_2 customScalarAdapters, Object value) throws IOException {
        var chatSubsPropsQueryData = (UpdateChatSubsPropsMutation.UpdateChatSubsPropsMutationData) value;
        writer.name("updateChatPushProps");
        p adapter = b_2.a(ChatSubsPropsV2Adapter.INSTANCE);
        if ((Object) adapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        var chatSubsProps = chatSubsPropsQueryData.updateChatPushProps;
        // A null wrapper is written as JSON null, which fromJson reads back as null.
        if (chatSubsProps == null) {
            writer.nullValue();
        } else {
            adapter.toJson(writer, customScalarAdapters, chatSubsProps);
        }
    }
}
