/*
 * Converts one chapter metadata object between JSON and GetWelveLioQuery.ChapterMetadata, working
 * inside an object that the caller has already opened. ChapterContentAdapter provides that object
 * by wrapping INSTANCE in an ObjectAdapter. fromJson keeps matching keys until none is left and
 * then builds the result. toJson writes the same three keys in a fixed order. Each analysts
 * element goes through PrimaryItemAdapter, wrapped first in an ObjectAdapter and then in a
 * ListAdapter.
 */
package app.ideas.json;

import app.valvoto.GetWelveLioQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps GetWelveLioQuery.ChapterMetadata to the keys id, type and analysts. analysts is a JSON
 * array whose elements go through PrimaryItemAdapter.
 */
public final class AnalystListAdapter implements Adapter {

    /**
     * The adapter holds no state, so this one instance serves every call, including the nested use
     * from ChapterContentAdapter.
     */
    public static final AnalystListAdapter INSTANCE = new AnalystListAdapter();

    /**
     * selectName returns a position in this list, and the switch cases 0, 1 and 2 depend on it.
     * Reordering or inserting a name means renumbering those cases.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("id", "type", "analysts");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // A key that never appears leaves its local null, so an object holding only an id of "x"
        // gives ChapterMetadata("x", null, null).
        String id = null;
        String type = null;
        List analysts = null;


        while (true) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value. Any
            // result other than 0, 1 or 2 falls to default, which returns the object built so far.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    id = reader.nextString();
                    break;
                case 1:
                    type = reader.nextString();
                    break;
                case 2:
                    ObjectAdapter analystAdapter = new ObjectAdapter<>(PrimaryItemAdapter.INSTANCE, false);
                    // The ListAdapter reads the whole JSON array and hands each element to the
                    // ObjectAdapter, which opens and closes that element's object around
                    // PrimaryItemAdapter.
                    ListAdapter analystListAdapter = new ListAdapter<>(analystAdapter);
                    // A nullable wrapper must not wrap an adapter that is already nullable
                    if ((Object) analystListAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // An explicit JSON null is consumed here so that only a real array reaches the
                    // ListAdapter. peek does not advance, so the else branch still starts at the
                    // opening bracket.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        analysts = null;
                    } else {
                        analysts = (List) analystListAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                default:
                    return new GetWelveLioQuery.ChapterMetadata(id, type, analysts);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // No beginObject or endObject is written, so the caller must have opened the object. Keys
        // always go out as id, type, analysts, whatever order fromJson saw them in.
        GetWelveLioQuery.ChapterMetadata chapterMetadata = (GetWelveLioQuery.ChapterMetadata) value;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, chapterMetadata.id);
        writer.name("type");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, chapterMetadata.type);
        writer.name("analysts");
        ObjectAdapter analystAdapter = new ObjectAdapter<>(PrimaryItemAdapter.INSTANCE, false);
        ListAdapter analystListAdapter = new ListAdapter<>(analystAdapter);
        if ((Object) analystListAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List analysts = chapterMetadata.analysts;
        // A null list becomes a JSON null, not an empty array, matching the read path, so a round
        // trip keeps null and [] apart.
        if (analysts == null) {
            writer.nullValue();
        } else {
            analystListAdapter.toJson(writer, customScalarAdapters, analysts);
        }
    }

}
