/*
 * Maps the JSON object that carries the tariffs array to a TariffInfoQuery.Tariff2, and back. Each
 * array element is delegated to TariffAdapter2 through ObjectAdapter, and NullableAdapter lets
 * individual elements be null.
 */
package app.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.TariffInfoQuery;


import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TariffListAdapter implements Adapter {
    public static final TariffListAdapter INSTANCE = new TariffListAdapter();

    /**
     * This is the only key, and selectName returns 0 for it.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("tariffs");


    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List tariffs = null;
        // The loop runs while the next name is tariffs and stops at the first other index. If the
        // key never appears, tariffs stays null, and a repeated key keeps the last array read.
        while (reader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(TariffAdapter2.INSTANCE, false);
            ListAdapter listAdapter = new ListAdapter<>(new NullableAdapter<>(adapter));
            // This throws IllegalStateException if the list adapter already handles null, since
            // the branch below does that.
            if ((Object) listAdapter instanceof NullableAdapter)
                throw new IllegalStateException("The adapter is already nullable".toString());
            // A JSON null for tariffs is consumed and kept as null, not turned into an empty list.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                tariffs = null;
            } else {
                // An array such as [{...}, null] becomes a list whose null entries stay null.
                tariffs = (List) listAdapter.fromJson(reader, customScalarAdapters);
            }
        }
        return new TariffInfoQuery.Tariff2(tariffs);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        TariffInfoQuery.Tariff2 mAdapterTariff2 = (TariffInfoQuery.Tariff2) value;
        writer.name("tariffs");
        ListAdapter mListAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(TariffAdapter2.INSTANCE, false)));
        if ((Object) mListAdapter instanceof NullableAdapter)
            throw new IllegalStateException("The adapter is already nullable".toString());
        // A null list is written as an explicit JSON null, so the tariffs key is always present.
        if (mAdapterTariff2.getTariffs() == null) {
            writer.nullValue();
        } else {
            mListAdapter.toJson(writer, customScalarAdapters, mAdapterTariff2.getTariffs());
        }
    }

}
