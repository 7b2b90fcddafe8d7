/*
 * Reads and writes one entry of the "screenSections" list, which has two string keys and an
 * integer priority. fromJson stores each key by its FIELD_NAMES index and builds the
 * ScreenSection. toJson writes the three keys back in fixed order. The ObjectAdapter in
 * FinancialIndicatorsAdapter opens the enclosing object, and entries there have no per-element
 * null wrapper.
 */
package app.elrano.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.elrano.impl.data.FinancialIndicatorQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScreenSectionAdapter implements Adapter {
    public static final ScreenSectionAdapter INSTANCE = new ScreenSectionAdapter();

    /**
     * List order fixes the case numbers: "section" 0, "name" 1 and "displayPriority" 2.
     */
    public static final List<String> FIELD_NAMES;

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // A missing key leaves its local null, and a repeated key keeps its last value.
        String section = null;
        String name = null;
        Integer displayPriority = null;
        label:
        while (true) {
            // Any index outside 0..2, including -1 at the end of the object, exits the loop.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    section = reader.nextString();
                    break;
                case 1:
                    name = reader.nextString();
                    break;
                case 2:
                    // displayPriority is read with nextInt but written through Adapters.IntAdapter, so
                    // changing its representation on one side means changing the other as well.
                    displayPriority = reader.nextInt();
                    break;
                default:
                    break label;
            }
        }
        // Example: {"name":"Ratios","section":"R","displayPriority":2} hits cases 1, 0 and 2 and
        // gives ScreenSection("R", "Ratios", 2).
        return new FinancialIndicatorQuery.ScreenSection(section, name, displayPriority);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        FinancialIndicatorQuery.ScreenSection screenSection = (FinancialIndicatorQuery.ScreenSection) value;
        writer.name("section");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, screenSection.section);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, screenSection.name);
        writer.name("displayPriority");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, screenSection.displayPriority);
    }

    static {
        List<String> listOf = CollectionsKt.listOf(new String[]{"section", "name", "displayPriority"});
        FIELD_NAMES = listOf;
    }
}
