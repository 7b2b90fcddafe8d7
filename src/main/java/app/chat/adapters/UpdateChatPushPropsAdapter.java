/*
 * Reads and writes the top-level Data of the update chat subscription properties mutation. Data
 * has one nullable field, updateChatPushProps, whose object ChatSubsPropsV2Adapter handles, and
 * that adapter in turn uses ChatPushPropsV2Adapter for the flags. A JSON null for the field is
 * consumed here and gives a Data with a null value. On write, a null property becomes JSON null,
 * so the nested adapters only ever see non-null objects from this path.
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

import inv.feature.chat.impl.data.UpdateChatSubsPropsMutation;

public final class UpdateChatPushPropsAdapter implements Adapter {

    public static final UpdateChatPushPropsAdapter INSTANCE = new UpdateChatPushPropsAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("updateChatPushProps");

    @Override
    public  Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        UpdateChatSubsPropsMutation.UpdateChatPushProps chatPushPropsWrapper = null;
        // If updateChatPushProps repeats, the last occurrence wins; if it is absent, the Data
        // holds null.
        while (reader.selectName(FIELD_NAMES) == 0)  {
            ObjectAdapter adapter = new ObjectAdapter<>(ChatSubsPropsV2Adapter.INSTANCE, false);
            // Throws IllegalStateException if the wrapped adapter is an NullableAdapter; null is handled here
            // instead.
            if ((Object) adapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
            Object value;
            // The reader is peeked first so that a JSON null is consumed with nextNull instead of
            // reaching the object adapter.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = adapter.fromJson(reader, customScalarAdapters);
            }
            // ChatSubsPropsV2Adapter returns UpdateChatPushProps, so this cast holds; a null value
            // casts without error.
            chatPushPropsWrapper = (UpdateChatSubsPropsMutation.UpdateChatPushProps) value;
        }
        // Built after the loop ends, so an empty object yields Data(null).
        return new UpdateChatSubsPropsMutation.Data(chatPushPropsWrapper);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        var chatSubsPropsQueryData = (UpdateChatSubsPropsMutation.Data) value;
        writer.name("updateChatPushProps");
        ObjectAdapter adapter = new ObjectAdapter<>(ChatSubsPropsV2Adapter.INSTANCE, false);
        // The same NullableAdapter check as fromJson, so reading and writing fail the same way.
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        var chatSubsProps = chatSubsPropsQueryData.getUpdateChatPushProps();
        // A null property is written as JSON null rather than passed to ChatSubsPropsV2Adapter.
        if (chatSubsProps == null) {
            writer.nullValue();
        } else {
            adapter.toJson(writer, customScalarAdapters, chatSubsProps);
        }
    }
}
