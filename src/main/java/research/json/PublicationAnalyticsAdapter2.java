/*
 * Handles the object that holds a "publicationAnalytics" field and produces
 * PublicationsQuery.Data. The nested value is delegated to PublicationsAdapter wrapped in an
 * ObjectAdapter, while null is handled in this class: by peeking the token when reading, and by
 * checking the field before writing.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PublicationAnalyticsAdapter2 implements Adapter {
    public static final PublicationAnalyticsAdapter2 INSTANCE = new PublicationAnalyticsAdapter2();
    public static final List<String> PUBLICATION_ANALYTICS_FIELDS = CollectionsKt.listOf("publicationAnalytics");

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        PublicationsQuery.PublicationAnalytics publicationAnalytics = null;
        // The loop repeats only while the next name is publicationAnalytics. A new wrapper is
        // built on each pass, and the last occurrence wins.
        while (reader.selectName(PUBLICATION_ANALYTICS_FIELDS) == 0) {
            ObjectAdapter analyticsAdapter = new ObjectAdapter<>(PublicationsAdapter.INSTANCE, false);
            // Refuses a wrapper that already handles null, since the peek below supplies that
            // handling.
            if ((Object) analyticsAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            // A JSON null is skipped and read as null
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue();
                publicationAnalytics = null;
            } else {
                publicationAnalytics = (PublicationsQuery.PublicationAnalytics) analyticsAdapter.fromJson(reader, customScalarAdapters);
            }
        }
        // If the key never appears, Data holds null, the same result as an explicit JSON null.
        return new PublicationsQuery.Data(publicationAnalytics);
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.Data data = (PublicationsQuery.Data) value;
        writer.name("publicationAnalytics");
        // Built with the same arguments as in fromJson, so writing mirrors reading.
        ObjectAdapter analyticsAdapter = new ObjectAdapter<>(PublicationsAdapter.INSTANCE, false);
        if ((Object) analyticsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        PublicationsQuery.PublicationAnalytics publicationAnalytics = data.publicationAnalytics;
        // A null field is written as JSON null instead of being passed to the object adapter.
        if (publicationAnalytics == null) {
            writer.nullValue();
        } else {
            analyticsAdapter.toJson(writer, customScalarAdapters, publicationAnalytics);
        }
    }
}
