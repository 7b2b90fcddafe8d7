/*
 * Maps PublicationAnalyticsOldQuery.ViewBlock to and from JSON. It consists of a blockMetadata
 * object read by ResearchReportAdapter2 and a views array whose elements are read by
 * ContentContainerAdapter. fromJson stores each field as its name comes up and returns once
 * selectName gives an index outside fieldNames; toJson writes blockMetadata first, then the views
 * array.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import apollo.json.helper.AppUtils;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ViewBlockAdapter implements Adapter {
    public static final ViewBlockAdapter INSTANCE = new ViewBlockAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"blockMetadata", "views"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        PublicationAnalyticsOldQuery.ResearchReport blockMetadata = null;
        // views stays null if the key never appears; once read, it is a list with one entry per
        // array element, nulls included.
        ArrayList views = null;
        while (true) {
            int i = reader.selectName(fieldNames);
            if (i == 0) {
                // blockMetadata has no null check, so it is expected to be an object.
                blockMetadata = (PublicationAnalyticsOldQuery.ResearchReport) new ObjectAdapter<>(ResearchReportAdapter2.INSTANCE, false).fromJson(reader, customScalarAdapters);
            } else if (i != 1) {
                return new PublicationAnalyticsOldQuery.ViewBlock(blockMetadata, views);
            } else {
                Adapter viewAdapter = new ObjectAdapter<>(ContentContainerAdapter.INSTANCE, false);
                // An adapter that is already nullable must not be wrapped again
                if (!((Object) viewAdapter instanceof NullableAdapter)) {
                    // views must be a JSON array, not null. Each NULL element is passed to
                    // reader.nextNull() and stored as a null entry in its position.
                    views = AppUtils.readJsonArray(reader);
                    while (reader.hasNext()) {
                        Object item;
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                            item = null;
                        } else {
                            item = viewAdapter.fromJson(reader, customScalarAdapters);
                        }
                        views.add(item);
                    }
                    // Closing the array leaves the reader positioned for the next selectName call
                    // on the enclosing object.
                    reader.endArray();
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationAnalyticsOldQuery.ViewBlock viewBlock = (PublicationAnalyticsOldQuery.ViewBlock) value;
        writer.name("blockMetadata");
        // blockMetadata is written through the same ResearchReportAdapter2 wrapper used for
        // reading.
        new ObjectAdapter<>(ResearchReportAdapter2.INSTANCE, false).toJson(writer, customScalarAdapters, viewBlock.blockMetadata);
        writer.name("views");
        Adapter viewAdapter = new ObjectAdapter<>(ContentContainerAdapter.INSTANCE, false);
        if (!((Object) viewAdapter instanceof NullableAdapter)) {
            writer.beginArray();
            // viewBlock.views is iterated without a null check and must be non-null. For [v,
            // null], the output is an array of an object followed by null.
            for (Object view : viewBlock.views) {
                if (view == null) {
                    writer.nullValue();
                } else {
                    viewAdapter.toJson(writer, customScalarAdapters, view);
                }
            }
            writer.endArray();
            // Returning here skips the throw below, which runs only when viewAdapter is a
            // NullableAdapter.
            return;
        }
        throw new IllegalStateException("The adapter is already nullable".toString());
    }
}
