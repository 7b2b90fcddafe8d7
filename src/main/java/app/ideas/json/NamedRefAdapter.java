/*
 * Carries a two-field reference object, an integer id and a name, between JSON and
 * GetWelveLioListQuery.Sector. fromJson reads the two fields by name in any order, and toJson
 * writes id and then name without opening or closing the object.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes GetWelveLioListQuery.Sector, which holds an integer id and a name.
 */
public final class NamedRefAdapter implements Adapter {
    public static final NamedRefAdapter INSTANCE = new NamedRefAdapter();

    /**
     * Index 0 is id and index 1 is name, matching the case labels in fromJson.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        Integer id = null;
        String name = null;

        // Stops when selectName reports neither name. A missing key leaves null, so
        // {"name":"Energy"} gives a Sector with a null id.
        loop: while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0: id = reader.nextInt(); break;
                case 1: name = reader.nextString(); break;
                default: break loop;
            }
        }

        return new GetWelveLioListQuery.Sector(id, name);
    }

    @Override
    public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                       Object object) throws IOException {
        // The caller must have opened the enclosing object, since only the two pairs are written
        // here.
        GetWelveLioListQuery.Sector value = (GetWelveLioListQuery.Sector) object;
        writer.name("id");
        // Written with Adapters.IntAdapter, the adapter the other classes use for their integer fields.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id);

        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
}
