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

public final class ChatPushPropsAdapter implements a_2 {

    public static final ChatPushPropsAdapter INSTANCE = new ChatPushPropsAdapter();

    /**
     * Case numbers in fromJson follow this list order: 0 is sendChatPush, 1 is shortChatMsg. Keep
     * both in step.
     */
    public static final List<String> RESPONSE_FIELDS = CollectionsKt.listOf("sendChatPush", "shortChatMsg");

    @Override
    public  Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        // Fields missing from the input stay null in the result.
        Boolean iSendChatPush = null;
        Boolean iShortChatMsg = null;

        while (true) {
            switch (reader.X0(RESPONSE_FIELDS)) {
                case 0: iSendChatPush = b_2.g.fromJson(reader, customScalarAdapters); continue;
                case 1: iShortChatMsg = b_2.g.fromJson(reader, customScalarAdapters); continue;
                // Any other result ends reading, and the object is built from whatever was read.
                default: return new ChatSubsPropsQuery.ChatSubsPropsFields(iSendChatPush, iShortChatMsg);
            }
        }
    }

    @Override
    public void toJson(d_2 writer, g_2 customScalarAdapters, Object value) throws IOException {
        var chatSubsProps = (ChatSubsPropsQuery.ChatSubsPropsFields) value;
        // Both fields are always written, in the same order as RESPONSE_FIELDS.
        writer.name("sendChatPush");
        b_2.g.toJson(writer, customScalarAdapters, chatSubsProps.sendChatPush);
        writer.name("shortChatMsg");
        b_2.g.toJson(writer, customScalarAdapters, chatSubsProps.shortChatMsg);
    }
}
