/*
 * Builds a ResearchEnvelope from the metadata, content and additionalMetadataFields fields of an
 * open JSON object, and writes it back under the same keys. Each field is a nested object handled
 * by its own adapter inside an ObjectAdapter: ResearchItemJsonAdapter for metadata,
 * ChaptersAdapter2 for content and ResearchDataAdapter for additionalMetadataFields. Only
 * additionalMetadataFields gets explicit JSON null handling, done inline on both read and write
 * rather than through a NullableAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.AdditionalMetadataFields;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Chapters;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.ResearchEnvelope;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.ResearchItem;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ResearchEnvelopeJsonAdapter implements Adapter {
    public static final ResearchEnvelopeJsonAdapter INSTANCE = new ResearchEnvelopeJsonAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf("metadata", "content", "additionalMetadataFields");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ResearchItem researchItem = null;
        Chapters chapters = null;
        AdditionalMetadataFields additionalMetadataFields = null;
        while (true) {
            // Index 0 reads metadata, 1 reads content and 2 reads additionalMetadataFields. Any
            // other index returns the envelope, with fields that never appeared left null; a
            // repeated key overwrites its earlier value.
            int index = reader.selectName(NAMES);
            if (index == 0) {
                researchItem = (ResearchItem) new ObjectAdapter<>(ResearchItemJsonAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                chapters = (Chapters) new ObjectAdapter<>(ChaptersAdapter2.INSTANCE, false).fromJson(reader, customScalarAdapters);
            } else if (index == 2) {
                ObjectAdapter adapter = new ObjectAdapter<>(ResearchDataAdapter.INSTANCE, false);
                if ((Object) adapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
                Object parsed;
                // A JSON null is consumed with nextNull and stored as null, because ObjectAdapter
                // itself calls beginObject, which expects an object at that point.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    parsed = null;
                } else {
                    parsed = adapter.fromJson(reader, customScalarAdapters);
                }
                additionalMetadataFields = (AdditionalMetadataFields) parsed;
            } else {
                return new ResearchEnvelope(researchItem, chapters, additionalMetadataFields);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        ResearchEnvelope envelope = (ResearchEnvelope) value;
        jsonWriter.name("metadata");
        // metadata and content are handed straight to their adapters with no null check, unlike
        // additionalMetadataFields below.
        new ObjectAdapter<>(ResearchItemJsonAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, envelope.metadata);
        jsonWriter.name("content");
        new ObjectAdapter<>(ChaptersAdapter2.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, envelope.content);
        jsonWriter.name("additionalMetadataFields");
        ObjectAdapter adapter = new ObjectAdapter<>(ResearchDataAdapter.INSTANCE, false);
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        AdditionalMetadataFields additionalMetadataFields = envelope.additionalMetadataFields;
        // A null additionalMetadataFields is written as JSON null, so the key is always followed
        // by a value.
        if (additionalMetadataFields == null) {
            jsonWriter.nullValue();
        } else {
            adapter.toJson(jsonWriter, customScalarAdapters, additionalMetadataFields);
        }
    }
}
