/*
 * Reads and writes PublicationAnalyticsOldQuery.Data, whose only field is the nested
 * publicationAnalytics object. That nested object is handed to PublicationsAdapter2 through an
 * ObjectAdapter. A JSON null at that key becomes a null holder here instead of being passed on,
 * and toJson mirrors this by writing null directly when the holder is null.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class PublicationAnalyticsAdapter3 implements Adapter {
    public static final PublicationAnalyticsAdapter3 INSTANCE = new PublicationAnalyticsAdapter3();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("publicationAnalytics");

    @Override
    public final Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.PublicationsHolder publicationsHolder = null;
        // The loop runs while the next selected key is publicationAnalytics (index 0) and stops at
        // the first other result. A repeated key therefore replaces the earlier holder, and a
        // missing key gives Data(null).
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // The wrapper is built anew on each pass, and the false argument leaves it unbuffered.
            ObjectAdapter adapter = new ObjectAdapter<>(PublicationsAdapter2.INSTANCE, false);
            // The guard throws IllegalStateException for an adapter that is already nullable,
            // since the null token is consumed by the peek check just below.
            if ((Object) adapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            Object fromJson;
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                fromJson = null;
            } else {
                fromJson = adapter.fromJson(reader, customScalarAdapters);
            }
            publicationsHolder = (inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.PublicationsHolder) fromJson;
        }
        return new inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Data(publicationsHolder);
    }

    @Override
    public final void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Data analyticsData =
                (inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Data) value;
        writer.name("publicationAnalytics");
        ObjectAdapter adapter = new ObjectAdapter<>(PublicationsAdapter2.INSTANCE, false);
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.PublicationsHolder publicationsHolder =
                analyticsData.publicationAnalytics;
        if (publicationsHolder == null) {
            writer.nullValue();
        } else {
            adapter.toJson(writer, customScalarAdapters, publicationsHolder);
        }
    }
}
