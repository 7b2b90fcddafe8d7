/*
 * Maps JSON holding id, brandId and name to GetWelveLioQuery.Author and back. fromJson dispatches
 * on the selectName index through an if chain ordered 0, then 2, then not 1. Index 1 is reached
 * only through the final else, and any other index returns the Author. id is handled as a nullable
 * long by hand: the reader peeks for a null token and otherwise reads a long, and the writer emits
 * null or delegates to LongAdapter. toJson writes the three names in NAMES order and leaves the
 * object braces to the caller.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes the Author of GetWelveLioQuery.
 */
public final class BrandItemAdapter implements Adapter {
    public static final BrandItemAdapter INSTANCE = new BrandItemAdapter();
    /**
     * Indices 0 id, 1 brandId, 2 name are what the if chain in fromJson compares against.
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
                // This check refuses to add null handling around an adapter that already has it.
                // It throws only if LongAdapter is itself a NullableAdapter.
                if ((Object) Adapters.LongAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // Nullable id: a JSON null is consumed here
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    lValueOf = null;
                } else {
                    lValueOf = jsonReader.nextLong();
                }
            } else if (iX0 == 2) {
                string2 = jsonReader.nextString();
            } else if (iX0 != 1) {
                // Example: an object with id set to JSON null and name "n" returns Author(null,
                // null, "n"), since id is consumed as null and brandId never appears.
                return new GetWelveLioQuery.Author(lValueOf, string, string2);
            } else {
                // brandId uses Adapters.NullableStringAdapter in both directions, while name is read with q0 and written
                // with Adapters.StringAdapter.
                string = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
            }
        }
    }

    /**
     * id is written with the same null branching it is read with, so a null id goes back out as
     * JSON null.
     */
    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetWelveLioQuery.Author getWelveLioQuery_author = (GetWelveLioQuery.Author) value;
        jsonWriter.name("id");
        Adapter longAdapter = Adapters.LongAdapter;
        // This is the same guard as in fromJson, applied before LongAdapter is given null handling
        // for the write.
        if ((Object) longAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        Long id = getWelveLioQuery_author.id;
        if (id == null) {
            jsonWriter.nullValue();
        } else {
            longAdapter.toJson(jsonWriter, customScalarAdapters, id);
        }
        jsonWriter.name("brandId");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, getWelveLioQuery_author.brandId);
        jsonWriter.name("name");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, getWelveLioQuery_author.name);
    }
}
