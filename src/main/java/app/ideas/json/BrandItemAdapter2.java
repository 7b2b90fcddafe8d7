package app.ideas.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetWelveLioListQuery.Author from the keys "id", "brandId" and "name".
 */
public final class BrandItemAdapter2 implements w6.a_2 {
    public static final BrandItemAdapter2 INSTANCE = new BrandItemAdapter2();
    public static final List RESPONSE_KEYS = CollectionsKt.listOf(new String[]{"id", "brandId", "name"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Long l = null;
        String str = null;
        String str2 = null;
        while (true) {
            // Index 0 is id, 1 is brandId and 2 is name (the final else). Any other index returns
            // the Author built so far.
            int i = reader.selectName(RESPONSE_KEYS);
            if (i == 0) {
                // A nullable wrapper must not wrap an adapter that is already nullable
                if ((Object) w6.b_2.c instanceof w6.o_2) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // A JSON null id is consumed and kept as null. Otherwise the id is read as a long
                // and boxed to Long.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.j();
                    l = null;
                } else {
                    l = reader.nextLong();
                }
            } else if (i == 1) {
                str = (String) w6.b_2.e.fromJson(reader, customScalarAdapters);
            } else if (i != 2) {
                return new GetWelveLioListQuery.Author(l, str, str2);
            } else {
                str2 = reader.q0();
            }
        }
    }

    @Override
    public void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetWelveLioListQuery.Author author = (GetWelveLioListQuery.Author) obj;
        jsonWriter.name("id");
        w6.a_2 longAdapter = w6.b_2.c;
        // This is the same guard as in fromJson.
        if ((Object) longAdapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        Long id = author.id;
        // A null id is written as JSON null, so the long adapter only ever receives a value.
        if (id == null) {
            jsonWriter.nullValue();
        } else {
            longAdapter.toJson(jsonWriter, customScalarAdapters, id);
        }
        jsonWriter.name("brandId");
        w6.b_2.e.toJson(jsonWriter, customScalarAdapters, author.brandId);
        jsonWriter.name("name");
        w6.b_2.a.toJson(jsonWriter, customScalarAdapters, author.name);
    }
}
