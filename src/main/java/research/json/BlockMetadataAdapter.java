/*
 * Converts GuestCompanyProfileQuery.BlockMetadata to and from a JSON object that has an id string
 * and an optional title object. fromJson loops over the selectName results, reading id as a plain
 * string and title through ContentAdapter5 inside an ObjectAdapter. It builds the BlockMetadata
 * once no listed name is selected. toJson writes id, then title, and emits JSON null when title is
 * null.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BlockMetadataAdapter implements Adapter {
    public static final BlockMetadataAdapter INSTANCE = new BlockMetadataAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"id", "title"});

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Title title = null;
        while (true) {
            // Index 0 is id and 1 is title, following fieldNames. Any other result returns the
            // object built from what was read, so a missing key leaves its field null.
            int selectName = jsonReader.selectName(fieldNames);
            if (selectName == 0) {
                Adapter stringAdapter = Adapters.StringAdapter;
                // id is read directly as a string, unlike title, which is first checked for a JSON
                // null.
                id = jsonReader.nextString();
            } else if (selectName != 1) {
                return new inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.BlockMetadata(id, title);
            } else {
                Adapter titleAdapter = new ObjectAdapter<>(ContentAdapter5.INSTANCE, false);
                // An adapter that is already nullable must not be wrapped again
                if ((Object) titleAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                Object titleValue;
                // title may be JSON null. peek detects it and nextNull consumes it, so title stays
                // null instead of reaching ContentAdapter5.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    titleValue = null;
                } else {
                    titleValue = titleAdapter.fromJson(jsonReader, customScalarAdapters);
                }
                // For example, {"id":"b1","title":null} yields BlockMetadata("b1", null).
                title = (inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Title) titleValue;
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.BlockMetadata blockMetadata = (inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.BlockMetadata) value;
        jsonWriter.name("id");
        // id goes through the non-nullable StringAdapter, so blockMetadata.id is expected to be
        // set.
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, blockMetadata.id);
        jsonWriter.name("title");
        Adapter titleAdapter = new ObjectAdapter<>(ContentAdapter5.INSTANCE, false);
        if ((Object) titleAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Title title = blockMetadata.title;
        // A null title is written as JSON null; otherwise ContentAdapter5 writes the object
        // through the wrapper.
        if (title == null) {
            jsonWriter.nullValue();
        } else {
            titleAdapter.toJson(jsonWriter, customScalarAdapters, title);
        }
    }
}
