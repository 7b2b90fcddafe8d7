/*
 * Converts the tariff query's top-level data, one nullable tariff object, into
 * TariffInfoQuery.Data and back. The nested object goes to TariffListAdapter through
 * ObjectAdapter. This adapter opens no object itself, so its caller must be positioned inside the
 * data object when reading and must wrap the output when writing.
 */
package app.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import tariff.query.TariffInfoQuery;

public final class TariffAdapter implements Adapter {
    public static final TariffAdapter INSTANCE = new TariffAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("tariff");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        TariffInfoQuery.Tariff2 tariff2 = null;
        // The loop runs while the next name is tariff. A JSON null is consumed here, so
        // TariffListAdapter is never handed a null. A missing key leaves tariff2 null in the
        // returned Data.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(TariffListAdapter.INSTANCE, false);
            if ((Object) adapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                tariff2 = null;
            } else {
                tariff2 = (TariffInfoQuery.Tariff2) adapter.fromJson(reader, customScalarAdapters);
            }
        }
        return new TariffInfoQuery.Data(tariff2);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object object) throws IOException {
        TariffInfoQuery.Data value = (TariffInfoQuery.Data) object;
        jsonWriter.name("tariff");
        ObjectAdapter adapter = new ObjectAdapter<>(TariffListAdapter.INSTANCE, false);
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        TariffInfoQuery.Tariff2 tariff = value.getTariff();
        // A null tariff is written as "tariff":null, so the name is present in every output.
        if (tariff == null) {
            jsonWriter.nullValue();
        } else {
            adapter.toJson(jsonWriter, customScalarAdapters, tariff);
        }
    }
}
