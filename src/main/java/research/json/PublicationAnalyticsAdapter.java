/*
 * Converts PublicationsUnqualifiedQuery.Data to and from its one field, "publicationAnalytics".
 * The nested value is passed to PublicationListAdapter wrapped in an ObjectAdapter, which opens
 * and closes that nested object's braces, while JSON null is handled here on both sides. The Data
 * object's own braces are left to the caller.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;
import kotlin.collections.CollectionsKt;

public final class PublicationAnalyticsAdapter implements Adapter {

    public static final PublicationAnalyticsAdapter INSTANCE = new PublicationAnalyticsAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("publicationAnalytics");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        PublicationsUnqualifiedQuery.PublicationAnalytics publicationAnalytics = null;
        // Loops while the next name is "publicationAnalytics". Any other result ends the loop and
        // builds Data, with null if the field never appeared.
        while (reader.selectName(FIELD_NAMES) == 0) {
            Adapter adapterOf = new ObjectAdapter<>(PublicationListAdapter.INSTANCE, false);
            if (!(adapterOf instanceof NullableAdapter)) {
                Object item;
                // Checking the token first lets a JSON null be consumed with nextNull and stored
                // as null without reaching the object adapter.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    item = null;
                } else {
                    item = adapterOf.fromJson(reader, customScalarAdapters);
                }
                publicationAnalytics = (PublicationsUnqualifiedQuery.PublicationAnalytics) item;
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        }
        return new PublicationsUnqualifiedQuery.Data(publicationAnalytics);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        PublicationsUnqualifiedQuery.Data value = (PublicationsUnqualifiedQuery.Data) obj;
        jsonWriter.name("publicationAnalytics");
        // A null publicationAnalytics is written as JSON null, which fromJson reads back as null
        // through its peek check. Otherwise the wrapped adapter writes the nested object.
        Adapter adapterOf = new ObjectAdapter<>(PublicationListAdapter.INSTANCE, false);
        if (!(adapterOf instanceof NullableAdapter)) {
            PublicationsUnqualifiedQuery.PublicationAnalytics publicationAnalytics = value.publicationAnalytics;
            if (publicationAnalytics == null) {
                jsonWriter.nullValue();
            } else {
                adapterOf.toJson(jsonWriter, customScalarAdapters, publicationAnalytics);
            }
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
