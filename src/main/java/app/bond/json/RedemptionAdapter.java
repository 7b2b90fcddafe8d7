/*
 * Maps the object holding only daysToRedemption, a nullable integer, to and from
 * InstrumentMarketDataQuery.BondParams2, and InstrumentAdapter uses it for its bondParams field.
 */
package app.bond.json;

import app.bond.model.InstrumentMarketDataQuery;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;

import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RedemptionAdapter implements Adapter {
    public static final RedemptionAdapter instance = new RedemptionAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("daysToRedemption");

    @Override // apollo.json.adapter.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Integer daysToRedemption = null;
        // The loop runs while the next name is daysToRedemption, and a repeat overwrites the
        // earlier value. Any other index ends the loop, leaving the value null when the field
        // never appeared.
        while (reader.selectName(fieldNames) == 0) {
            // NullableIntAdapter handles a JSON null itself, so no peek is needed. For example, a
            // value of 180 yields BondParams2(180).
            daysToRedemption = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
        }
        return new InstrumentMarketDataQuery.BondParams2(daysToRedemption);
    }

    @Override // apollo.json.adapter.Adapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentMarketDataQuery.BondParams2 value = (InstrumentMarketDataQuery.BondParams2) obj;
        writer.name("daysToRedemption");
        // A null count is written as JSON null by the nullable adapter.
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.getDaysToRedemption());
    }
}
