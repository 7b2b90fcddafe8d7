/*
 * Maps a JSON object with two strings and two Boolean flags to
 * UpdateTradePushPropsMutation.UpdateTradePushProps, and maps it back. fromJson loops over
 * selectName with RESPONSE_NAMES and assigns each value to the local for its index, ending on any
 * index outside 0 to 3. toJson writes the four names in the same order.
 * UpdateTradePushPropsAdapter reaches this class through an ObjectAdapter for the mutation's
 * single result field.
 */
package app.adapters;

import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.UpdateTradePushPropsMutation;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class TradePushPropsDataAdapter implements Adapter {
    /**
     * Stateless shared instance that every caller uses.
     */
    public static final TradePushPropsDataAdapter INSTANCE = new TradePushPropsDataAdapter();
    /**
     * Index 0 is rqUid, 1 is rsTm, 2 is sendTradePush and 3 is stopLossPush, and the branches in
     * fromJson rely on this order.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"rqUid", "rsTm", "sendTradePush", "stopLossPush"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters) throws IOException {
        // Every field starts as null, so any name absent from the JSON reaches the constructor as
        // null. If a name appears twice, the later value wins.
        String rsTm = null;
        String rqUid = null;
        Boolean sendTradePush = null;
        Boolean stopLossPush = null;
        while (true) {
            int index = jsonReader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                rqUid = Adapters.StringAdapter.fromJson(jsonReader, scalarAdapters);
            } else if (index == 1) {
                rsTm = Adapters.StringAdapter.fromJson(jsonReader, scalarAdapters);
            } else if (index == 2) {
                sendTradePush = Adapters.BooleanAdapter.fromJson(jsonReader, scalarAdapters);
            } else if (index != 3) {
                // Only exit from the loop. Index 3 goes to the else branch, and any other value
                // finishes the object.
                return new UpdateTradePushPropsMutation.UpdateTradePushProps(rqUid, rsTm, sendTradePush, stopLossPush);
            } else {
                stopLossPush = Adapters.BooleanAdapter.fromJson(jsonReader, scalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters, Object value) throws IOException {
        UpdateTradePushPropsMutation.UpdateTradePushProps updateTradePushProps = (UpdateTradePushPropsMutation.UpdateTradePushProps) value;
        // No beginObject or endObject is written here, so the caller supplies the object braces.
        jsonWriter.name("rqUid");
        Adapters.StringAdapter.toJson(jsonWriter, scalarAdapters, updateTradePushProps.getRqUid());
        jsonWriter.name("rsTm");
        Adapters.StringAdapter.toJson(jsonWriter, scalarAdapters, updateTradePushProps.getRsTm());
        jsonWriter.name("sendTradePush");
        Adapters.BooleanAdapter.toJson(jsonWriter, scalarAdapters, updateTradePushProps.getSendTradePush());
        jsonWriter.name("stopLossPush");
        Adapters.BooleanAdapter.toJson(jsonWriter, scalarAdapters, updateTradePushProps.getStopLossPush());
    }
}
