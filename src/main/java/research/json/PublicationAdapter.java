/*
 * Converts PublicationsQuery.Publication to and from a JSON object with three fields: metadata,
 * content and additionalMetadataFields. metadata is handled by ResearchReportAdapter3 and content
 * by ChaptersAdapter, each inside a non-nullable ObjectAdapter. additionalMetadataFields goes
 * through SelectionDataAdapter and is the only one of the three with a JSON null branch. fromJson
 * collects the fields as their keys are selected and builds the Publication when selectName
 * returns no listed index; toJson writes them in fieldNames order.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PublicationAdapter implements Adapter {
    public static final PublicationAdapter INSTANCE = new PublicationAdapter();
    /**
     * Indices follow this order: 0 is metadata, 1 is content and 2 is additionalMetadataFields.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"metadata", "content", "additionalMetadataFields"});

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsQuery.AdditionalMetadataFields1 selectionMetadataFields = null;
        inv.feature.infoservice.research.impl.data.PublicationsQuery.Metadata metadata2 = null;
        inv.feature.infoservice.research.impl.data.PublicationsQuery.Content content = null;
        while (true) {
            // Results 0, 1 and 2 each fill one local. Any other result returns, so keys missing
            // from the JSON leave their locals null.
            int selectName = jsonReader.selectName(fieldNames);
            if (selectName == 0) {
                metadata2 = (inv.feature.infoservice.research.impl.data.PublicationsQuery.Metadata) new ObjectAdapter<>(ResearchReportAdapter3.INSTANCE, false).fromJson(jsonReader, customScalarAdapters);
            } else if (selectName == 1) {
                content = (inv.feature.infoservice.research.impl.data.PublicationsQuery.Content) new ObjectAdapter<>(ChaptersAdapter.INSTANCE, false).fromJson(jsonReader, customScalarAdapters);
            } else if (selectName != 2) {
                // Arguments go in the order metadata, content, then the additional fields,
                // matching fieldNames even though the locals are declared in a different order.
                return new inv.feature.infoservice.research.impl.data.PublicationsQuery.Publication(metadata2, content, selectionMetadataFields);
            } else {
                Adapter fieldsAdapter = new ObjectAdapter<>(SelectionDataAdapter.INSTANCE, false);
                // An adapter that is already nullable must not be wrapped again
                if ((Object) fieldsAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                Object fields;
                // A JSON null is consumed here and kept as null instead of reaching
                // SelectionDataAdapter, so {"additionalMetadataFields":null} leaves the field
                // null.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    fields = null;
                } else {
                    fields = fieldsAdapter.fromJson(jsonReader, customScalarAdapters);
                }
                selectionMetadataFields = (inv.feature.infoservice.research.impl.data.PublicationsQuery.AdditionalMetadataFields1) fields;
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsQuery.Publication publication = (inv.feature.infoservice.research.impl.data.PublicationsQuery.Publication) value;
        jsonWriter.name("metadata");
        // metadata and content are written without a null check, so the wrapped adapters receive
        // them as they are.
        new ObjectAdapter<>(ResearchReportAdapter3.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, publication.metadata);
        jsonWriter.name("content");
        new ObjectAdapter<>(ChaptersAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, publication.content);
        jsonWriter.name("additionalMetadataFields");
        Adapter fieldsAdapter = new ObjectAdapter<>(SelectionDataAdapter.INSTANCE, false);
        if ((Object) fieldsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        inv.feature.infoservice.research.impl.data.PublicationsQuery.AdditionalMetadataFields1 additionalMetadataFields = publication.additionalMetadataFields;
        // A null additionalMetadataFields is written as JSON null, mirroring the null branch in
        // fromJson.
        if (additionalMetadataFields == null) {
            jsonWriter.nullValue();
        } else {
            fieldsAdapter.toJson(jsonWriter, customScalarAdapters, additionalMetadataFields);
        }
    }
}
