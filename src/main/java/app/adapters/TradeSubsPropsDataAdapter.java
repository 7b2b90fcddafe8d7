/*
 * Reads and writes TradeSubsPropsQuery.TradeSubsProps, which has the same four fields as the trade
 * push mutation result. fromJson matches each name through selectName against RESPONSE_NAMES and
 * fills one local per index, and it builds the result once an index outside 0 to 3 comes back.
 * toJson emits the fields in list order. TradeSubsPropsWrapperAdapter wraps this adapter in an
 * ObjectAdapter for the query's tradeSubsProps field.
 */
package app.adapters;

import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.TradeSubsPropsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class TradeSubsPropsDataAdapter implements Adapter {
    /**
     * One stateless instance is reused by every caller.
     */
    public static final TradeSubsPropsDataAdapter INSTANCE = new TradeSubsPropsDataAdapter();
    /**
     * List positions 0 to 3 select the branches in fromJson, so the list and the branches must
     * change together.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"rqUid", "rsTm", "sendTradePush", "stopLossPush"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters) throws IOException {
        // Null defaults mean that missing names give null fields in the result, and a duplicated
        // name keeps its last value.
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
                // The loop has no other exit. Index 3 falls through to the else branch, while any
                // other result returns the object built from what has been read.
                return new TradeSubsPropsQuery.TradeSubsProps(rqUid, rsTm, sendTradePush, stopLossPush);
            } else {
                stopLossPush = Adapters.BooleanAdapter.fromJson(jsonReader, scalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters, Object value) throws IOException {
        TradeSubsPropsQuery.TradeSubsProps tradeSubsProps = (TradeSubsPropsQuery.TradeSubsProps) value;
        // Writes bare name and value pairs. The surrounding object braces come from the caller.
        jsonWriter.name("rqUid");
        Adapters.StringAdapter.toJson(jsonWriter, scalarAdapters, tradeSubsProps.getRqUid());
        jsonWriter.name("rsTm");
        Adapters.StringAdapter.toJson(jsonWriter, scalarAdapters, tradeSubsProps.getRsTm());
        jsonWriter.name("sendTradePush");
        Adapters.BooleanAdapter.toJson(jsonWriter, scalarAdapters, tradeSubsProps.getSendTradePush());
        jsonWriter.name("stopLossPush");
        Adapters.BooleanAdapter.toJson(jsonWriter, scalarAdapters, tradeSubsProps.getStopLossPush());
    }
}
