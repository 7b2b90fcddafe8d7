/*
 * Converts the top of an asset static data result, a single "dictionaries" field, between JSON and
 * AssetStaticDataQuery.AssetStaticDataResult. The field's object goes to AssetsAdapter, which
 * hands each asset to CurrencyIssuerAdapter, which hands each issuer to BasicNameLogoAdapter, so
 * one fromJson call here walks the whole tree. A JSON null at this level gives a null dictionaries
 * value without calling AssetsAdapter.
 */
package app.bond.json;

import app.bond.model.AssetStaticDataQuery;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class DictionariesAdapter implements Adapter {

    public static final DictionariesAdapter instance = new DictionariesAdapter();
    public static final List<String> keys = CollectionsKt.listOf("dictionaries");

    @Override public final Object fromJson(
            JsonReader jsonReader,
            CustomScalarAdapters scalarAdapters
    ) throws IOException {
        AssetStaticDataQuery.AssetStaticDataResult result;

        AssetStaticDataQuery.Dictionaries2 dictionaries = null;
        // Reads while selectName returns 0, the index of "dictionaries"; a missing key leaves
        // dictionaries null.
        while (jsonReader.selectName(keys) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(AssetsAdapter.instance, false);
            Object it;
            if ((Object) adapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
            if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.nextNull();
                it = null;
            } else {
                it = adapter.fromJson(jsonReader, scalarAdapters);
            }

            dictionaries = (AssetStaticDataQuery.Dictionaries2) it;
        }

        // Built even when nothing was read, so getDictionaries() on the result may be null.
        result = new AssetStaticDataQuery.AssetStaticDataResult(dictionaries);
        return result;
    }

    @Override
    public final void toJson(
            JsonWriter jsonWriter,
            CustomScalarAdapters scalarAdapters,
            Object value
    ) throws IOException {
        AssetStaticDataQuery.AssetStaticDataResult result = (AssetStaticDataQuery.AssetStaticDataResult) value;
        // The name is written unconditionally; a null value becomes JSON null, and otherwise
        // AssetsAdapter writes the object.
        jsonWriter.name("dictionaries");
        ObjectAdapter adapter = new ObjectAdapter<>(AssetsAdapter.instance, false);
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }

        AssetStaticDataQuery.Dictionaries2 it = result.getDictionaries();
        if (it == null) {
            jsonWriter.nullValue();
        } else {
            adapter.toJson(jsonWriter, scalarAdapters, it);
        }
    }
}
