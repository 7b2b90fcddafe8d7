/*
 * Converts an issuer object with "basicName" and "logoUrlSmall" between JSON and
 * AssetStaticDataQuery.Issuer. Both fields are optional strings handled by
 * Adapters.NullableStringAdapter, and CurrencyIssuerAdapter calls this adapter for each asset's
 * "issuer" field.
 */
package app.bond.json;

import app.bond.model.AssetStaticDataQuery;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class BasicNameLogoAdapter implements Adapter {

    public static final BasicNameLogoAdapter instance = new BasicNameLogoAdapter();

    /**
     * The order sets the indices fromJson branches on: 0 for "basicName", 1 for "logoUrlSmall".
     */
    public static final List<String> keys = CollectionsKt.listOf(
            new String[] { "basicName", "logoUrlSmall" });

    @Override public final Object fromJson(
            JsonReader jsonReader,
            CustomScalarAdapters scalarAdapters
    ) throws IOException {
        String basicName = null;
        String logoUrlSmall = null;

        // Reads names until selectName returns something other than 0 or 1, then returns an Issuer
        // with what was read. A missing field stays null, a repeated one keeps its last value, and
        // a JSON null is accepted for either.
        while (true) {
            int index = jsonReader.selectName(keys);

            if (index != 0) {
                if (index != 1) {
                    return new AssetStaticDataQuery.Issuer(basicName, logoUrlSmall);
                }

                NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
                logoUrlSmall = nullableStringAdapter.fromJson(jsonReader, scalarAdapters);
                continue;
            }

            NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
            basicName = nullableStringAdapter.fromJson(jsonReader, scalarAdapters);
        }
    }

    @Override public final void toJson(
            JsonWriter jsonWriter,
            CustomScalarAdapters scalarAdapters,
            Object value
    ) throws IOException {
        AssetStaticDataQuery.Issuer issuer = (AssetStaticDataQuery.Issuer) value;
        // Both names are written in key order, each with JSON null when its value is null.
        jsonWriter.name("basicName");

        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(jsonWriter, scalarAdapters, issuer.getBasicName());
        jsonWriter.name("logoUrlSmall");
        nullableStringAdapter.toJson(jsonWriter, scalarAdapters, issuer.getLogoUrlSmall());
    }
}
