package research.json;

import json.JsonWriter;
import apollo.json.adapter.Adapter;
import apollo.json.adapter.Adapters;
import apollo.json.adapter.JsonAdapter;
import apollo.json.adapter.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes PublicationsUnqualifiedQuery.Publication. It delegates metadata to
 * ResearchDocumentAdapter and content to ChaptersAdapter4.
 */
public final class ResearchItemAdapter implements JsonAdapter {
    public static final ResearchItemAdapter INSTANCE = new ResearchItemAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"metadata", "content", "additionalMetadataFields"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        PublicationsUnqualifiedQuery.Metadata2 metadata = null;
        PublicationsUnqualifiedQuery.Content content = null;
        PublicationsUnqualifiedQuery.AdditionalMetadataFieldsWithSelection additionalMetadataFields = null;
        while (true) {
            // Index 0 is metadata, 1 is content and 2 is additionalMetadataFields. Any other
            // result ends reading, and absent fields stay null.
            int i = reader.selectName(fieldNames);
            if (i == 0) {
                metadata = (PublicationsUnqualifiedQuery.Metadata2) Adapters.adapterOf(ResearchDocumentAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
            } else if (i == 1) {
                content = (PublicationsUnqualifiedQuery.Content) Adapters.adapterOf(ChaptersAdapter4.INSTANCE).fromJson(reader, customScalarAdapters);
            } else if (i != 2) {
                return new PublicationsUnqualifiedQuery.Publication(metadata, content, additionalMetadataFields);
            } else {
                Adapter researchSelectionAdapter = Adapters.adapterOf(ResearchSelectionAdapter.INSTANCE);
                // An adapter that is already nullable must not be wrapped again
                if ((Object) researchSelectionAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
                // additionalMetadataFields may be JSON null. The NULL token is passed to
                // reader.j() and the field is set to null without reaching
                // ResearchSelectionAdapter.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.j();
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
        PublicationsUnqualifiedQuery.Publication publication = (PublicationsUnqualifiedQuery.Publication) value;
        writer.name("metadata");
        Adapters.adapterOf(ResearchDocumentAdapter.INSTANCE).toJson(writer, customScalarAdapters, publication.metadata);
        writer.name("content");
        Adapters.adapterOf(ChaptersAdapter4.INSTANCE).toJson(writer, customScalarAdapters, publication.content);
        writer.name("additionalMetadataFields");
        Adapter researchSelectionAdapter = Adapters.adapterOf(ResearchSelectionAdapter.INSTANCE);
        // This check runs before any value is written for the field, so a failure leaves only the
        // "additionalMetadataFields" name in the writer.
        if ((Object) researchSelectionAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        PublicationsUnqualifiedQuery.AdditionalMetadataFieldsWithSelection additionalMetadata = publication.additionalMetadataFields;
        // A null value is written as JSON null, the same shape that fromJson accepts.
        if (additionalMetadata == null) {
            writer.nullValue();
        } else {
            researchSelectionAdapter.toJson(writer, customScalarAdapters, additionalMetadata);
        }
    }
}
