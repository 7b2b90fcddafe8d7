/*
 * Does the same job as ChatPushPropsAdapter for the update mutation's response. It reads and
 * writes the two nullable flags, sendChatPush and shortChatMsg, and builds an
 * UpdateChatSubsPropsMutation.ChatSubsProps. ChatSubsPropsV2Adapter wraps it in an ObjectAdapter
 * for its chatSubsProps field. Fields are matched by their index in RESPONSE_FIELDS, and toJson
 * writes them back in that order.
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

import inv.feature.chat.impl.data.UpdateChatSubsPropsMutation;

public final class ChatPushPropsV2Adapter implements Adapter {

    public static final ChatPushPropsV2Adapter INSTANCE = new ChatPushPropsV2Adapter();

    /**
     * selectName returns an index into this list: 0 is sendChatPush and 1 is shortChatMsg.
     */
    public static final List<String> RESPONSE_FIELDS = CollectionsKt.listOf("sendChatPush", "shortChatMsg");

    @Override
    public  Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Boolean iSendChatPush = null;
        Boolean iShortChatMsg = null;

        // The labeled loop lets the default case leave both the switch and the while; the result
        // is the same as returning from inside the switch.
        loop:
        while (true) {
            switch (reader.selectName(RESPONSE_FIELDS)) {
                case 0: iSendChatPush = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); continue;
                case 1: iShortChatMsg = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); continue;
                default: break loop;
            }
        }
        // A flag that was never read reaches the constructor as null.
        return new UpdateChatSubsPropsMutation.ChatSubsProps(iSendChatPush, iShortChatMsg);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // The cast throws ClassCastException if value is not an
        // UpdateChatSubsPropsMutation.ChatSubsProps.
        var chatSubsProps = (UpdateChatSubsPropsMutation.ChatSubsProps) value;
        // Both names are written even for null flags, which mirrors what fromJson reads.
        writer.name("sendChatPush");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, chatSubsProps.getSendChatPush());
        writer.name("shortChatMsg");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, chatSubsProps.getShortChatMsg());
    }
}
