/*
 * Reads and writes one market data value object as GetSelectionMarketDataQuery.Dd. Keys are mapped
 * by FIELD_NAMES index into local variables, which are passed to the constructor when the object
 * ends. toJson writes all five keys back in FIELD_NAMES order.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * One market data value: name, isEstimate, period, value and type. isEstimate is read with
 * nextBoolean and value with Adapters.NullableStringAdapter; the other three use q0.
 */
public final class MarketDataValueAdapter implements Adapter {
    public static final MarketDataValueAdapter INSTANCE = new MarketDataValueAdapter();

    /**
     * Index mapping used by fromJson: 0 name, 1 isEstimate, 2 period, 3 value, 4 type.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("name", "isEstimate", "period", "value", "type");

    // uses Dd
    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        // A boxed Boolean rather than boolean, so a missing isEstimate key reaches the constructor
        // as null instead of false.
        Boolean bool = null;
        while (true) {
            // For {"name":"a","value":null}, str becomes "a" and str3 is set to null. bool, str2
            // and str4 stay null because their keys never appear.
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        if (selectName != 3) {
                            // An index outside 0 to 4 signals that the object has no more known
                            // keys, and the result is built.
                            if (selectName != 4) {
                                // Dd takes its fields in FIELD_NAMES order.
                                return new GetSelectionMarketDataQuery.Dd(str, bool, str2, str3, str4);
                            }
                            str4 = reader.nextString();
                        } else {
                            // value is the only field here read through a nullable adapter, so a
                            // JSON null is accepted for it.
                            str3 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        }
                    } else {
                        str2 = reader.nextString();
                    }
                } else {
                    bool = reader.nextBoolean();
                }
            } else {
                str = reader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionMarketDataQuery.Dd dd = (GetSelectionMarketDataQuery.Dd) obj;
        jsonWriter.name("name");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, dd.name);
        jsonWriter.name("isEstimate");
        // isEstimate is written with BooleanAdapter and value with the nullable string adapter,
        // mirroring how fromJson reads them. The other three use StringAdapter.
        Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, dd.isEstimate);
        jsonWriter.name("period");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, dd.period);
        jsonWriter.name("value");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, dd.value);
        jsonWriter.name("type");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, dd.type);
    }
}
