/*
 * Converts CompanyProfileQuery.BlockMetadata to and from "id", "type" and a nested "title" object.
 * "id" is a required string and "type" a nullable string. "title" is handled by ContentAdapter
 * wrapped in an ObjectAdapter, which opens and closes the nested object's braces around it. The
 * fields of BlockMetadata itself are read and written without braces, leaving those to the caller.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery;
import kotlin.collections.CollectionsKt;

public final class IdTypeTitleAdapter implements Adapter {

    public static final IdTypeTitleAdapter INSTANCE = new IdTypeTitleAdapter();
    /**
     * Index order drives fromJson: 0 is "id", 1 is "type" and 2 is "title", and any other result
     * returns the BlockMetadata built so far.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("id", "type", "title");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String type = null;
        String id = null;
        CompanyProfileQuery.Title title = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                id = reader.nextString();
            } else if (selectName == 1) {
                type = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 2) {
                return new CompanyProfileQuery.BlockMetadata(id, type, title);
            } else {
                Adapter adapterOf = new ObjectAdapter<>(ContentAdapter.INSTANCE, false);
                if (!(adapterOf instanceof NullableAdapter)) {
                    Object item;
                    // A JSON null title is consumed with nextNull and kept as null, so only a
                    // non-null value reaches the object adapter.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        item = null;
                    } else {
                        item = adapterOf.fromJson(reader, customScalarAdapters);
                    }
                    // The cast expects the nested adapter to produce a CompanyProfileQuery.Title,
                    // and null passes the cast unchanged.
                    title = (CompanyProfileQuery.Title) item;
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        CompanyProfileQuery.BlockMetadata value = (CompanyProfileQuery.BlockMetadata) obj;
        jsonWriter.name("id");
        // Output order is fixed as id, type, title, whatever order the input used.
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.id);
        jsonWriter.name("type");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.type);
        jsonWriter.name("title");
        Adapter adapterOf = new ObjectAdapter<>(ContentAdapter.INSTANCE, false);
        if (!(adapterOf instanceof NullableAdapter)) {
            CompanyProfileQuery.Title title = value.title;
            // A null title is written as JSON null instead of an object, so it reads back as null
            // through the peek check in fromJson.
            if (title == null) {
                jsonWriter.nullValue();
            } else {
                adapterOf.toJson(jsonWriter, customScalarAdapters, title);
            }
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
