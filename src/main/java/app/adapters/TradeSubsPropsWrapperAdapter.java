/*
 * Reads and writes TradeSubsPropsQuery.TradeSubsPropsData, whose single field tradeSubsProps may
 * be null. For each occurrence of that name, fromJson either consumes a JSON null or hands the
 * nested object to an ObjectAdapter that wraps TradeSubsPropsDataAdapter. toJson mirrors this,
 * writing either null or the nested object.
 */
package app.adapters;

import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.TradeSubsPropsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class TradeSubsPropsWrapperAdapter implements Adapter {
    public static final TradeSubsPropsWrapperAdapter INSTANCE = new TradeSubsPropsWrapperAdapter();
    /**
     * Holds a single name, so selectName can only return 0 for a match.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("tradeSubsProps");

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters) throws IOException {
        // Stays null if the name never appears in the JSON.
        TradeSubsPropsQuery.TradeSubsProps tradeSubsProps = null;
        // The loop ends as soon as selectName gives anything other than 0, and then the wrapper is
        // built. If the name repeats, the later value overwrites the earlier one.
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            // Nullable read of the object: an already nullable adapter is rejected, a null token yields null.
            ObjectAdapter propsAdapter = new ObjectAdapter<>(TradeSubsPropsDataAdapter.INSTANCE, false);
            if ((Object) propsAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.nextNull();
                tradeSubsProps = null;
            } else {
                tradeSubsProps = (TradeSubsPropsQuery.TradeSubsProps) propsAdapter.fromJson(jsonReader, scalarAdapters);
            }
        }
        // Always returns a wrapper object, even when its field is null.
        return new TradeSubsPropsQuery.TradeSubsPropsData(tradeSubsProps);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters, Object value) throws IOException {
        TradeSubsPropsQuery.TradeSubsPropsData tradeSubsPropsData = (TradeSubsPropsQuery.TradeSubsPropsData) value;
        // The name is written even when the value is null, so the output always contains the key.
        jsonWriter.name("tradeSubsProps");
        // A new ObjectAdapter is built on each call, and with it the nested value is written
        // inside its own object.
        ObjectAdapter propsAdapter = new ObjectAdapter<>(TradeSubsPropsDataAdapter.INSTANCE, false);
        if ((Object) propsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        TradeSubsPropsQuery.TradeSubsProps tradeSubsProps = tradeSubsPropsData.getTradeSubsProps();
        // A null field becomes a JSON null instead of being passed to the object adapter.
        if (tradeSubsProps == null) {
            jsonWriter.nullValue();
        } else {
            propsAdapter.toJson(jsonWriter, scalarAdapters, tradeSubsProps);
        }
    }
}
