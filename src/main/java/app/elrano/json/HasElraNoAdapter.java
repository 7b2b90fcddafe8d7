/*
 * Forms the innermost step of the tabs-content check, reading and writing the ContentCheck
 * object's single boolean inside the braces opened by the ObjectAdapter in ContentCheckAdapter.
 */
package app.elrano.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.finindicators.impl.data.CheckInstrTabsContentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps the single "hasElraNo" boolean. FIELD_NAMES and the name written in toJson must
 * match for a round trip.
 */
public final class HasElraNoAdapter implements Adapter {
    public static final HasElraNoAdapter INSTANCE = new HasElraNoAdapter();

    public static final List<String> FIELD_NAMES;

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Stays null if "hasElraNo" never appears, and the ContentCheck then receives null.
        Boolean bool = null;
        while (true) {
            if (reader.selectName(FIELD_NAMES) != 0) {
                break;
            } else {
                // nextBoolean reads a JSON true or false, which is boxed into the Boolean. Unlike
                // the nullable adapters elsewhere, this key has no null-token handling.
                bool = reader.nextBoolean();
            }
        }
        return new CheckInstrTabsContentQuery.ContentCheck(bool);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        CheckInstrTabsContentQuery.ContentCheck check = (CheckInstrTabsContentQuery.ContentCheck) value;
        writer.name("hasElraNo");
        // Written through the non-null BooleanAdapter, matching the non-null read in fromJson.
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, check.hasElraNo);
    }

    static {
        List<String> listOf = CollectionsKt.listOf("hasElraNo");
        FIELD_NAMES = listOf;
    }
}
