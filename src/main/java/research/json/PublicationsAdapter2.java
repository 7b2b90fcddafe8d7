/*
 * Converts PublicationAnalyticsOldQuery.PublicationsHolder to and from an object whose single key
 * "publications" holds an array. Each non-null element is read and written as a nested object
 * through ResearchEnvelopeJsonAdapter, and JSON null elements are kept as null list entries.
 * fromJson collects the list while selectName matches index 0, and toJson writes the array back in
 * the same order.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import apollo.json.helper.AppUtils;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PublicationsAdapter2 implements Adapter {
    public static final PublicationsAdapter2 INSTANCE = new PublicationsAdapter2();
    /**
     * Index 0 is the only key the read loop matches.
     */
    public static final List<String> questions = CollectionsKt.listOf("publications");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // If "publications" never appears, the holder receives null instead of an empty list.
        ArrayList holderList = null;
        // When the key is repeated, the list built last replaces the earlier one.
        while (jsonReader.selectName(questions) == 0) {
            // ObjectAdapter with false wraps ResearchEnvelopeJsonAdapter so that each element is
            // read as a nested object.
            ObjectAdapter jsonAdapter = new ObjectAdapter<>(ResearchEnvelopeJsonAdapter.INSTANCE, false);
            // A nullable wrapper may not wrap an adapter that is already nullable
            if ((Object) jsonAdapter instanceof NullableAdapter) throw new IllegalStateException("The adapter is already nullable".toString());
            holderList = AppUtils.readJsonArray(jsonReader);
            while (jsonReader.hasNext()) {
                Object instance;
                // A null token is consumed and stored as null, so [x, null] yields a two-element
                // list with null at index 1.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    instance = null;
                } else {
                    instance = jsonAdapter.fromJson(jsonReader, customScalarAdapters);
                }
                holderList.add(instance);
            }
            // Closes the array once hasNext reports no more elements, so the next selectName sees
            // the following key.
            jsonReader.endArray();
        }
        // The holder takes the list, which may be null.
        return new PublicationAnalyticsOldQuery.PublicationsHolder(holderList);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationAnalyticsOldQuery.PublicationsHolder holder = (PublicationAnalyticsOldQuery.PublicationsHolder) value;
        // Only the key and array are written here; the caller opens and closes the enclosing
        // object.
        jsonWriter.name("publications");
        ObjectAdapter jsonAdapter = new ObjectAdapter<>(ResearchEnvelopeJsonAdapter.INSTANCE, false);
        if ((Object) jsonAdapter instanceof NullableAdapter) throw new IllegalStateException("The adapter is already nullable".toString());
        // publications must be non-null, because the loop below iterates it without a check.
        Iterable list = holder.publications;
        jsonWriter.beginArray();
        for (Object publication : list) {
            // A null entry is written as JSON null, which mirrors how the read path keeps nulls.
            if (publication == null) {
                jsonWriter.nullValue();
                continue;
            }
            jsonAdapter.toJson(jsonWriter, customScalarAdapters, publication);
        }
        jsonWriter.endArray();
    }
}
