/*
 * Converts one asset entry with "id", "currency" and "issuer" between JSON and
 * AssetStaticDataQuery.Asset2. The two strings are read directly from the reader, while the nested
 * issuer object is handed to BasicNameLogoAdapter wrapped as an object adapter, with a JSON null
 * consumed before that adapter is called. AssetsAdapter uses this adapter for every element of its
 * "assets" list.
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
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class CurrencyIssuerAdapter implements Adapter {

    public static final CurrencyIssuerAdapter instance = new CurrencyIssuerAdapter();
    /**
     * Index order for selectName: 0 is id, 1 is currency, 2 is issuer.
     */
    public static final List<String> keys = CollectionsKt.listOf(new String[] { "id", "currency", "issuer" });

    @Override public final Object fromJson(
            JsonReader jsonReader,
            CustomScalarAdapters scalarAdapters
    ) throws IOException {
        String id = null;
        String currency = null;
        AssetStaticDataQuery.Issuer issuer = null;

        // Loops until selectName returns a value outside 0 to 2, then builds Asset2 from the
        // fields seen so far; any field that never appeared is null.
        while (true) {
            int index = jsonReader.selectName(keys);

            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        return new AssetStaticDataQuery.Asset2(id, currency, issuer);
                    }

                    ObjectAdapter adapter = new ObjectAdapter<>(BasicNameLogoAdapter.instance, false);
                    Object o;
                    if ((Object) adapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    // A null issuer is consumed with nextNull, so BasicNameLogoAdapter is only
                    // called on an object.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        o = null;
                    } else {
                        o = adapter.fromJson(jsonReader, scalarAdapters);
                    }

                    issuer = (AssetStaticDataQuery.Issuer) o;
                    continue;
                }

                Adapter stringAdapter = Adapters.StringAdapter;
                // Taken straight from nextString, without the nullable string wrapper that
                // BasicNameLogoAdapter uses.
                currency = jsonReader.nextString();
                continue;
            }

            Adapter stringAdapter = Adapters.StringAdapter;
            id = jsonReader.nextString();
        }
    }

    @Override public final void toJson(
            JsonWriter jsonWriter,
            CustomScalarAdapters scalarAdapters,
            Object value
    ) throws IOException {
        AssetStaticDataQuery.Asset2 asset = (AssetStaticDataQuery.Asset2) value;
        // Fields are written in key order; the strings go through Adapters.StringAdapter rather
        // than its nullable form.
        jsonWriter.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, scalarAdapters, asset.getId());
        jsonWriter.name("currency");
        stringAdapter.toJson(jsonWriter, scalarAdapters, asset.getCurrency());
        jsonWriter.name("issuer");

        ObjectAdapter adapter = new ObjectAdapter<>(BasicNameLogoAdapter.instance, false);
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }

        AssetStaticDataQuery.Issuer it = asset.getIssuer();
        // A null issuer is written as JSON null; otherwise BasicNameLogoAdapter writes the nested
        // object.
        if (it == null) {
            jsonWriter.nullValue();
        } else {
            adapter.toJson(jsonWriter, scalarAdapters, it);
        }
    }
}
