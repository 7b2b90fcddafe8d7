/*
 * Converts between the body of a JSON object and GetWelveLioListQuery.Author, with a nullable Long
 * "id", a nullable "brandId" string and a "name" string. The reader must already be inside the
 * object, and toJson writes only name and value pairs, so the braces come from the caller. The
 * id's null case is written out by hand in both directions: a JSON null is consumed and kept as
 * null, and any other value goes through the long path.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes GetWelveLioListQuery.Author from the keys "id", "brandId" and "name".
 */
public final class BrandItemAdapter2 implements Adapter {
    public static final BrandItemAdapter2 INSTANCE = new BrandItemAdapter2();
    /**
     * selectName gives 0 for "id", 1 for "brandId" and 2 for "name", and the branches below rely
     * on that order.
     */
    public static final List RESPONSE_KEYS = CollectionsKt.listOf(new String[]{"id", "brandId", "name"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Long l = null;
        String str = null;
        String str2 = null;
        while (true) {
            int i = reader.selectName(RESPONSE_KEYS);
            if (i == 0) {
                // A nullable wrapper must not wrap an adapter that is already nullable
                if ((Object) Adapters.LongAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // Peeking first lets a JSON null be consumed with nextNull, so the reader moves
                // past it and the id stays null instead of being read as a number.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    l = null;
                } else {
                    l = reader.nextLong();
                }
            } else if (i == 1) {
                str = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (i != 2) {
                return new GetWelveLioListQuery.Author(l, str, str2);
            } else {
                str2 = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetWelveLioListQuery.Author author = (GetWelveLioListQuery.Author) obj;
        jsonWriter.name("id");
        Adapter longAdapter = Adapters.LongAdapter;
        // This is the same guard as in fromJson, so writing fails in the same way if the long
        // adapter is ever a nullable one.
        if ((Object) longAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        Long id = author.id;
        // A null id is written as a JSON null, and a non-null id is handed to the long adapter.
        if (id == null) {
            jsonWriter.nullValue();
        } else {
            longAdapter.toJson(jsonWriter, customScalarAdapters, id);
        }
        jsonWriter.name("brandId");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, author.brandId);
        jsonWriter.name("name");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, author.name);
    }
}
