/*
 * Converts GetGuestWelveLioListQuery.ScreenSection, a flat object of five scalar fields, to and
 * from JSON. fromJson switches on the index selectName returns for each name, stores the value in
 * a local, and builds the ScreenSection when the index matches no case. toJson writes the five
 * names in NAMES order. description is the only field read and written through a nullable adapter.
 * The others are read with nextString or nextInt, which take the value with no null branch, and
 * are written through StringAdapter and IntAdapter.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class BoardAdapter implements Adapter {
    public static final BoardAdapter INSTANCE = new BoardAdapter();
    /**
     * The list order fixes the switch cases: 0 systemName, 1 name, 2 description, 3 ideasPerRow, 4
     * priority.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"systemName", "name", "description", "ideasPerRow", "priority"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        // string5 holds systemName (case 0) and string holds name (case 1), which is why the
        // constructor call lists string5 first.
        String string = null;
        String string2 = null;
        String string5 = null;
        Integer num2 = null;
        Integer num = null;

        while (true) {
            // A repeated name overwrites its local, so the last value seen is the one kept.
            int iX0 = jsonReader.selectName(NAMES);
            switch (iX0) {
                case 0:
                    string5 = jsonReader.nextString();
                    break;
                case 1:
                    string = jsonReader.nextString();
                    break;
                case 2:
                    string2 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 3:
                    // ideasPerRow and priority are read with nextInt and written with Adapters.IntAdapter. If
                    // their names never appear, they reach the constructor as null.
                    num2 = jsonReader.nextInt();
                    break;
                case 4:
                    num = jsonReader.nextInt();
                    break;
                default:
                    // The constructor takes the fields in NAMES order.
                    return new GetGuestWelveLioListQuery.ScreenSection(string5, string, string2, num2, num);
            }
        }
    }

    /**
     * Writes the fields as name/value pairs without opening an object. ideasPerRow and priority go
     * through IntAdapter, the non-null form, unlike the NullableStringAdapter used for
     * description.
     */
    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetGuestWelveLioListQuery.ScreenSection getGuestWelveLioListQuery_screenSection = (GetGuestWelveLioListQuery.ScreenSection) value;
        jsonWriter.name("systemName");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioListQuery_screenSection.systemName);
        jsonWriter.name("name");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioListQuery_screenSection.name);
        jsonWriter.name("description");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioListQuery_screenSection.description);
        jsonWriter.name("ideasPerRow");
        Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioListQuery_screenSection.ideasPerRow);
        jsonWriter.name("priority");
        Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioListQuery_screenSection.priority);
    }
}
