/*
 * Maps one screen section of the idea list query, five fields in all, between JSON and
 * GetWelveLioListQuery.ScreenSection. fromJson fills locals by their index in RESPONSE_NAMES until
 * selectName reports no further match, and toJson writes the same fields back in that order. Only
 * description goes through NullableStringAdapter; the other two strings and the two integers use
 * the non-nullable calls.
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
 * Reads and writes GetWelveLioListQuery.ScreenSection; fields never seen stay null.
 */
public final class IdeaSectionAdapter implements Adapter {
    public static final IdeaSectionAdapter INSTANCE = new IdeaSectionAdapter();

    /**
     * Case labels 0 to 4 in fromJson follow this order.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"systemName", "name",
            "description", "ideasPerRow", "priority"});

    @Override
    public Object fromJson(JsonReader reader,
            com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        String systemName = null;
        String name1 = null;
        String description = null;
        Integer ideasPerRow = null;
        Integer priority = null;

        // Keys may come in any order, a repeated key keeps its last value, and a missing one stays
        // null. For {"name":"Top","priority":2}, case 1 sets name1 and case 4 sets priority, while
        // systemName, description and ideasPerRow stay null.
        loop: while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0: systemName = reader.nextString(); break;
                case 1: name1 = reader.nextString(); break;
                case 2: description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 3: ideasPerRow = reader.nextInt(); break;
                case 4: priority = reader.nextInt(); break;
                default: break loop;
            }
        }

        // The constructor takes the fields in RESPONSE_NAMES order.
        return new GetWelveLioListQuery.ScreenSection(systemName, name1, description, ideasPerRow,
                priority);
    }

    @Override
    public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                       Object object) throws IOException {
        // Writes only the five name/value pairs; the caller must open and close the object.
        GetWelveLioListQuery.ScreenSection value = (GetWelveLioListQuery.ScreenSection) object;
        writer.name("systemName");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.systemName);

        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);

        writer.name("description");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description);

        writer.name("ideasPerRow");
        // Both integer fields, ideasPerRow and priority, are written with Adapters.IntAdapter.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.ideasPerRow);

        writer.name("priority");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.priority);
    }
}
