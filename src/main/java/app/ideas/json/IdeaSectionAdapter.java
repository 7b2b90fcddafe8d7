package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetWelveLioListQuery.ScreenSection; fields never seen stay null.
 */
public final class IdeaSectionAdapter implements w6.a_2 {
    public static final IdeaSectionAdapter INSTANCE = new IdeaSectionAdapter();

    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"systemName", "name",
            "description", "ideasPerRow", "priority"});

    @Override
    public Object fromJson(JsonReader reader,
            com.apollographql.apollo3.api.g_2 customScalarAdapters) throws IOException {
        String systemName = null;
        String name1 = null;
        String description = null;
        Integer ideasPerRow = null;
        Integer priority = null;

        loop: while (true) {
            // Case numbers match positions in RESPONSE_NAMES: 3 is "ideasPerRow" and 4 is
            // "priority".
            switch (reader.X0(RESPONSE_NAMES)) {
                case 0: systemName = reader.q0(); break;
                case 1: name1 = reader.q0(); break;
                case 2: description = w6.b_2.e.fromJson(reader, customScalarAdapters); break;
                case 3: ideasPerRow = reader.nextInt(); break;
                case 4: priority = reader.nextInt(); break;
                default: break loop;
            }
        }

        // The constructor takes ideasPerRow second, ahead of name and description, so its order
        // differs from RESPONSE_NAMES. Swapping the two String arguments would still compile.
        return new GetWelveLioListQuery.ScreenSection(systemName, ideasPerRow, name1, description,
                priority);
    }

    @Override
    public void toJson(a7.d_2 writer, com.apollographql.apollo3.api.g_2 customScalarAdapters,
                       Object object) throws IOException {
        GetWelveLioListQuery.ScreenSection value = (GetWelveLioListQuery.ScreenSection) object;
        writer.name("systemName");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.systemName);

        writer.name("name");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.name);

        writer.name("description");
        w6.b_2.e.toJson(writer, customScalarAdapters, value.description);

        writer.name("ideasPerRow");
        // Both integer fields, ideasPerRow and priority, are written with w6.b_2.b.
        w6.b_2.b.toJson(writer, customScalarAdapters, value.ideasPerRow);

        writer.name("priority");
        w6.b_2.b.toJson(writer, customScalarAdapters, value.priority);
    }
}
