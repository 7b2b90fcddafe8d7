/*
 * Converts GetGuestWelveLioQuery.Author to and from JSON with the same three names and the same
 * per-field handling as BrandItemAdapter. fromJson loops until selectName yields an index other
 * than 0, 1 or 2. It fills id as a nullable long, brandId through NullableStringAdapter and name
 * with nextString, then passes them to the constructor in NAMES order. toJson emits the names in
 * that order, writes JSON null for a null id and delegates the rest to the library string
 * adapters.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes the Author of GetGuestWelveLioQuery, with the same layout as
 * BrandItemAdapter.
 */
public final class BrandItemVariantAdapter implements Adapter {
    public static final BrandItemVariantAdapter INSTANCE = new BrandItemVariantAdapter();
    /**
     * fromJson tests index 0, then 2, then anything but 1, so index 1, brandId, is handled by the
     * last else.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "brandId", "name"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        Long lValueOf = null;
        String string = null;
        String string2 = null;
        while (true) {
            int iX0 = jsonReader.selectName(NAMES);
            if (iX0 == 0) {
                if ((Object) Adapters.LongAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // Nullable id: a JSON null is consumed here
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    lValueOf = null;
                } else {
                    // A non-null id is read with nextLong directly rather than through
                    // LongAdapter.fromJson; the writer below does go through LongAdapter.
                    lValueOf = jsonReader.nextLong();
                }
            } else if (iX0 == 2) {
                // name is read with nextString, which has no null branch, unlike brandId.
                string2 = jsonReader.nextString();
            } else if (iX0 != 1) {
                // A repeated key overwrites the earlier value, and a key never seen passes null.
                // For example, an object holding only brandId gives Author(null, brandId, null).
                return new GetGuestWelveLioQuery.Author(lValueOf, string, string2);
            } else {
                string = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
            }
        }
    }

    /**
     * brandId needs no check because it is written through NullableStringAdapter. id gets an
     * explicit null branch because LongAdapter on its own is the non-null form.
     */
    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetGuestWelveLioQuery.Author getGuestWelveLioQuery_author = (GetGuestWelveLioQuery.Author) value;
        jsonWriter.name("id");
        Adapter longAdapter = Adapters.LongAdapter;
        if ((Object) longAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        Long id = getGuestWelveLioQuery_author.id;
        if (id == null) {
            jsonWriter.nullValue();
        } else {
            longAdapter.toJson(jsonWriter, customScalarAdapters, id);
        }
        jsonWriter.name("brandId");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioQuery_author.brandId);
        jsonWriter.name("name");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioQuery_author.name);
    }
}
