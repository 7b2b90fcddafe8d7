/*
 * Converts a publication record, PublicationsUnqualifiedQuery.Publication, between JSON and
 * objects. It holds three parts: metadata, decoded by ResearchDocumentAdapter; content, decoded by
 * ChaptersAdapter4; and the optional additionalMetadataFields, decoded by
 * ResearchSelectionAdapter. Each nested adapter is wrapped in an ObjectAdapter, which handles that
 * nested object's braces, and both directions use the same adapter for each field.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ResearchItemAdapter implements Adapter {
    public static final ResearchItemAdapter INSTANCE = new ResearchItemAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"metadata", "content", "additionalMetadataFields"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // All three start null. metadata and content are read without a null check, so only
        // additionalMetadataFields is meant to be null in valid input. Even so, any key that never
        // appears still reaches the constructor as null.
        PublicationsUnqualifiedQuery.Metadata2 metadata = null;
        PublicationsUnqualifiedQuery.Content content = null;
        PublicationsUnqualifiedQuery.AdditionalMetadataFieldsWithSelection additionalMetadataFields = null;
        while (true) {
            // 0 is metadata, 1 is content and 2 is additionalMetadataFields; any other index
            // builds the Publication from what was read so far.
            int i = reader.selectName(fieldNames);
            if (i == 0) {
                // A JSON null for metadata is not checked here; the non-nullable ObjectAdapter
                // passes the reader straight on to ResearchDocumentAdapter.
                metadata = (PublicationsUnqualifiedQuery.Metadata2) new ObjectAdapter<>(ResearchDocumentAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
            } else if (i == 1) {
                content = (PublicationsUnqualifiedQuery.Content) new ObjectAdapter<>(ChaptersAdapter4.INSTANCE, false).fromJson(reader, customScalarAdapters);
            } else if (i != 2) {
                return new PublicationsUnqualifiedQuery.Publication(metadata, content, additionalMetadataFields);
            } else {
                Adapter researchSelectionAdapter = new ObjectAdapter<>(ResearchSelectionAdapter.INSTANCE, false);
                // An adapter that is already nullable must not be wrapped again
                if ((Object) researchSelectionAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
                // additionalMetadataFields may be JSON null. The NULL token is passed to
                // reader.nextNull() and the field is set to null without reaching
                // ResearchSelectionAdapter.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    additionalMetadataFields = null;
                } else {
                    additionalMetadataFields = (PublicationsUnqualifiedQuery.AdditionalMetadataFieldsWithSelection)
                            researchSelectionAdapter.fromJson(reader, customScalarAdapters);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // value must be a Publication, or the cast throws ClassCastException.
        PublicationsUnqualifiedQuery.Publication publication = (PublicationsUnqualifiedQuery.Publication) value;
        writer.name("metadata");
        // metadata and content are written with the same adapters used to read them, so their
        // nested layout matches fromJson.
        new ObjectAdapter<>(ResearchDocumentAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, publication.metadata);
        writer.name("content");
        new ObjectAdapter<>(ChaptersAdapter4.INSTANCE, false).toJson(writer, customScalarAdapters, publication.content);
        writer.name("additionalMetadataFields");
        Adapter researchSelectionAdapter = new ObjectAdapter<>(ResearchSelectionAdapter.INSTANCE, false);
        if ((Object) researchSelectionAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        PublicationsUnqualifiedQuery.AdditionalMetadataFieldsWithSelection additionalMetadata = publication.additionalMetadataFields;
        // A null additionalMetadataFields is written as JSON null, which fromJson turns back into
        // null through its peek for a NULL token.
        if (additionalMetadata == null) {
            writer.nullValue();
        } else {
            researchSelectionAdapter.toJson(writer, customScalarAdapters, additionalMetadata);
        }
    }
}
