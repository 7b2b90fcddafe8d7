/*
 * Maps an object with an optional "source" string and an optional "analysts" array to
 * CompanyProfileQuery.Metadata. The array is read and written through a ListAdapter over a
 * NullableAdapter over an ObjectAdapter around PrimaryNamedEntryAdapter, so both the array and
 * each entry in it may be null. Both methods work inside an object whose boundaries the caller
 * manages.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SourceAnalystsAdapter implements Adapter {
    public static final SourceAnalystsAdapter INSTANCE = new SourceAnalystsAdapter();
    /**
     * Index 0 is source and index 1 is analysts.
     */
    public static final List<String> SOURCE_ANALYSTS_FIELDS = CollectionsKt.listOf(new String[]{"source", "analysts"});

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        List list = null;
        while (true) {
            int index = reader.selectName(SOURCE_ANALYSTS_FIELDS);
            if (index == 0) {
                str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Any index other than 0 or 1 ends reading with Metadata(source, analysts). Absent
                // keys stay null, and a repeated key overwrites the earlier value.
                if (index != 1) {
                    return new CompanyProfileQuery.Metadata(str, list);
                }
                ObjectAdapter analystAdapter = new ObjectAdapter<>(PrimaryNamedEntryAdapter.INSTANCE, false);
                // The adapter has three layers: ObjectAdapter reads each analyst object,
                // NullableAdapter lets a single entry be JSON null, and ListAdapter walks the
                // array. For [{...}, null] the result is a two-element list whose second element
                // is null.
                ListAdapter listAdapter = new ListAdapter(new NullableAdapter(analystAdapter));
                // Only the list adapter is checked for existing null handling, because null for
                // the whole array is handled by the peek below.
                if ((Object) listAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // A JSON null is skipped and read as null
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    list = null;
                } else {
                    list = (List) listAdapter.fromJson(reader, customScalarAdapters);
                }
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        CompanyProfileQuery.Metadata metadata = (CompanyProfileQuery.Metadata) value;
        writer.name("source");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, metadata.source);
        writer.name("analysts");
        ObjectAdapter analystAdapter = new ObjectAdapter<>(PrimaryNamedEntryAdapter.INSTANCE, false);
        // The same composition as in fromJson, so the array written here matches what reading
        // expects.
        ListAdapter listAdapter = new ListAdapter(new NullableAdapter(analystAdapter));
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<CompanyProfileQuery.Analyst> analysts = metadata.analysts;
        // A null list is written as JSON null. A non-null list may still hold null entries, which
        // the inner NullableAdapter writes.
        if (analysts == null) {
            writer.nullValue();
        } else {
            listAdapter.toJson(writer, customScalarAdapters, analysts);
        }
    }
}
