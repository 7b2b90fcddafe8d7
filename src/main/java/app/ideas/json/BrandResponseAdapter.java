/*
 * Reads and writes the id, brandId and name fields of one GetGuestWelveLioListQuery.Author.
 * fromJson starts straight at field names, so the reader must already be inside the object. toJson
 * writes only names and values, never the object brackets. id and brandId may be null, while name
 * is read and written through non-nullable string calls.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.valvoto.GetGuestWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BrandResponseAdapter implements Adapter {

    public static final BrandResponseAdapter INSTANCE = new BrandResponseAdapter();

    /**
     * The index of each name here is its case number in fromJson, so reordering the list remaps
     * fields.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id", "brandId", "name");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws IOException {
        Long id = null;
        String brandId = null;
        String name = null;
        while (true) {
            // selectName yields the position of the next field name in RESPONSE_NAMES; any other
            // result returns the Author, with fields not seen left null.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    Adapter<Long> nullableAdapter = Adapters.LongAdapter;
                    // The guard throws only if LongAdapter is already nullable; after it, a JSON
                    // null is consumed and gives a null id, and anything else is read as a long.
                    if (nullableAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        id = null;
                    } else {
                        id = reader.nextLong();
                    }
                    break;
                case 1:
                    brandId = Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    break;
                case 2:
                    name = reader.nextString();
                    break;
                default:
                    return new GetGuestWelveLioListQuery.Author(id, brandId, name);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, Object _value) throws IOException {
        // Expects a GetGuestWelveLioListQuery.Author, and any other type throws
        // ClassCastException.
        GetGuestWelveLioListQuery.Author value = (GetGuestWelveLioListQuery.Author) _value;
        // Fields go out in list order; a null id is written as JSON null instead of through
        // LongAdapter.
        writer.name("id");
        Adapter<Long> nullableAdapter = Adapters.LongAdapter;
        if (nullableAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        Long id = value.id;
        if (id == null) {
            writer.nullValue();
        } else {
            nullableAdapter.toJson(writer, adapterContext, id);
        }
        writer.name("brandId");
        Adapters.NullableStringAdapter.toJson(writer, adapterContext, value.brandId);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, adapterContext, value.name);
    }

}
