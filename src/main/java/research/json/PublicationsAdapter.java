/*
 * Converts PublicationsQuery.PublicationAnalytics, an object holding one publications array, to
 * and from JSON. Each non-null element is read or written by PublicationAdapter through a
 * non-nullable ObjectAdapter, and JSON nulls become null entries in the same positions. Reading
 * builds the list element by element; writing walks it in order between beginArray and endArray.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import apollo.json.helper.AppUtils;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PublicationsAdapter implements Adapter {
    public static final PublicationsAdapter INSTANCE = new PublicationsAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("publications");

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ArrayList publications = null;
        while (true) {
            // publications is the only listed name, at index 0. Any other result returns
            // PublicationAnalytics, with the list still null if the key never appeared.
            if (jsonReader.selectName(fieldNames) != 0) {
                return new inv.feature.infoservice.research.impl.data.PublicationsQuery.PublicationAnalytics(publications);
            }
            Adapter publicationAdapter = new ObjectAdapter<>(PublicationAdapter.INSTANCE, false);
            // An adapter that is already nullable must not be wrapped again
            if ((Object) publicationAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            // The list comes from AppUtils.readJsonArray. Elements are appended until hasNext is
            // false, and endArray must then close the array before the next name is selected.
            publications = AppUtils.readJsonArray(jsonReader);
            while (jsonReader.hasNext()) {
                Object publication;
                // A null element is consumed with nextNull and stored as null, so [null] yields a
                // one-entry list holding null.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    publication = null;
                } else {
                    publication = publicationAdapter.fromJson(jsonReader, customScalarAdapters);
                }
                publications.add(publication);
            }
            jsonReader.endArray();
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsQuery.PublicationAnalytics publicationsValue = (inv.feature.infoservice.research.impl.data.PublicationsQuery.PublicationAnalytics) value;
        jsonWriter.name("publications");
        Adapter publicationAdapter = new ObjectAdapter<>(PublicationAdapter.INSTANCE, false);
        if ((Object) publicationAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // publicationsValue.publications must be non-null because it is iterated directly.
        Iterable publications = publicationsValue.publications;
        jsonWriter.beginArray();
        for (Object publication : publications) {
            // Null entries are written as JSON null rather than dropped, keeping the array length
            // unchanged.
            if (publication == null) {
                jsonWriter.nullValue();
                continue;
            }
            publicationAdapter.toJson(jsonWriter, customScalarAdapters, publication);
        }
        jsonWriter.endArray();
    }
}
