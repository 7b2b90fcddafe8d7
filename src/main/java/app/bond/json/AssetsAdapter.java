/*
 * Reads and writes the object that carries an "assets" list, turning JSON into
 * AssetStaticDataQuery.Dictionaries2 and back. Each list element goes through
 * CurrencyIssuerAdapter, wrapped first as an object adapter, then as a nullable adapter, then as a
 * list adapter, so single elements may be null. DictionariesAdapter calls this adapter for the
 * value under "dictionaries".
 */
package app.bond.json;

import app.bond.model.AssetStaticDataQuery;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class AssetsAdapter implements Adapter {

    /**
     * Single shared instance; the class holds no per-call state, so other adapters reuse it.
     */
    public static final AssetsAdapter instance = new AssetsAdapter();
    public static final List<String> keys = CollectionsKt.listOf("assets");

    @Override public final Object fromJson(
            JsonReader jsonReader,
            CustomScalarAdapters scalarAdapters
    ) throws IOException {
        List list = null;

        // Keeps reading while selectName returns 0, the index of "assets"; any other result ends
        // the loop. If the key never appears, list stays null, and if it repeats, the last value
        // wins.
        while (jsonReader.selectName(keys) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(CurrencyIssuerAdapter.instance, false);
            NullableAdapter nullableAdapter = new NullableAdapter<>(adapter);

            ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
            Object o;
            if ((Object) listAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
            // A JSON null for the whole list is consumed here and stored as null, so listAdapter
            // is only handed an array.
            if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.nextNull();
                o = null;
            } else {
                o = listAdapter.fromJson(
                        jsonReader, scalarAdapters);
            }

            list = (List) o;
        }

        return new AssetStaticDataQuery.Dictionaries2(list);
    }

    @Override public final void toJson(
            JsonWriter jsonWriter,
            CustomScalarAdapters scalarAdapters,
            Object value
    ) throws IOException {
        AssetStaticDataQuery.Dictionaries2 dictionaries = (AssetStaticDataQuery.Dictionaries2) value;
        // The name is written unconditionally, so a null list still appears as "assets": null.
        jsonWriter.name("assets");
        ObjectAdapter adapter = new ObjectAdapter<>(CurrencyIssuerAdapter.instance, false);
        NullableAdapter nullableAdapter = new NullableAdapter<>(adapter);

        ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }

        List<AssetStaticDataQuery.Asset2> it = dictionaries.getAssets();
        if (it == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.toJson(jsonWriter, scalarAdapters, it);
        }
    }
}
