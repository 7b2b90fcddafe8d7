/*
 * Reads and writes one chapter object of PublicationsUnqualifiedQuery, which has three keys: a
 * chapterMetadata object, a blocks array and an additionalMetadataFields object. fromJson walks
 * the object's keys with selectName and hands each value to a nested adapter: ResearchAdapter,
 * BlockViewsAdapter or ResearchResponseAdapter, each wrapped in an ObjectAdapter. It then builds a
 * Chapter from whatever it found. toJson writes the same three keys in that fixed order through
 * the same nested adapters. Neither method opens or closes the enclosing JSON object, so the
 * caller handles that, as the wrappers used here do for the nested objects.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apollo.json.helper.AppUtils;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;
import kotlin.collections.CollectionsKt;

public final class ChapterMetadataAdapter implements Adapter {
    /**
     * Single shared instance. The class has only static fields, so one object serves every call.
     */
    public static final ChapterMetadataAdapter INSTANCE = new ChapterMetadataAdapter();
    /**
     * The position of each key here is the selector value that fromJson tests: chapterMetadata is
     * 0, blocks is 1 and additionalMetadataFields is 2.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"chapterMetadata", "blocks", "additionalMetadataFields"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws IOException {
        // Each local starts as null and stays null if its key never appears. A repeated key
        // overwrites the earlier value, because the loop simply assigns again.
        PublicationsUnqualifiedQuery.ChapterMetadata chapterMetadata = null;
        ArrayList blocks = null;
        PublicationsUnqualifiedQuery.AdditionalMetadataFields additionalMetadata = null;

        while (true) {
            // selectName yields the index of the current key in NAMES, so keys may arrive in any
            // order. Any result other than 0, 1 or 2 breaks the loop, and the chapter is built
            // from what has been read so far.
            int selector = reader.selectName(NAMES);
            if (selector != 0) {
                if (selector == 1) {
                    ObjectAdapter blockAdapter = new ObjectAdapter<>(BlockViewsAdapter.INSTANCE, false);
                    // the wrapped adapter must not already be nullable
                    if ((Object) blockAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // No beginArray appears in this method. The list returned by the helper is
                    // filled in place below, and only endArray follows the last element.
                    blocks = AppUtils.readJsonArray(reader);
                    // Example: [ {…}, null ] gives a two-element list whose second entry is null,
                    // so list indexes match array positions.
                    while (reader.hasNext()) {
                        Object block;
                        // a JSON null is consumed and stored as null
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                            block = null;
                        } else {
                            block = blockAdapter.fromJson(reader, context);
                        }
                        blocks.add(block);
                    }
                    reader.endArray();
                } else if (selector != 2) {
                    break;
                } else {
                    ObjectAdapter additionalMetadataAdapter = new ObjectAdapter<>(ResearchResponseAdapter.INSTANCE, false);
                    if ((Object) additionalMetadataAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object additional;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        additional = null;
                    } else {
                        additional = additionalMetadataAdapter.fromJson(reader, context);
                    }
                    additionalMetadata = (PublicationsUnqualifiedQuery.AdditionalMetadataFields) additional;
                }
            } else {
                // Unlike the other two keys, chapterMetadata is decoded without a null peek and
                // goes straight through ResearchAdapter.
                chapterMetadata = (PublicationsUnqualifiedQuery.ChapterMetadata) new ObjectAdapter<>(ResearchAdapter.INSTANCE, false).fromJson(reader, context);
            }
        }

        PublicationsUnqualifiedQuery.Chapter result = new PublicationsUnqualifiedQuery.Chapter(chapterMetadata, blocks, additionalMetadata);
        return result;
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws IOException {
        // The value must be a Chapter; any other type fails at this cast with ClassCastException.
        PublicationsUnqualifiedQuery.Chapter chapter = (PublicationsUnqualifiedQuery.Chapter) value;

        writer.name("chapterMetadata");
        ObjectAdapter chapterMetadataAdapter = new ObjectAdapter<>(ResearchAdapter.INSTANCE, false);
        // chapterMetadata is handed to the adapter with no null check, unlike
        // additionalMetadataFields below.
        chapterMetadataAdapter.toJson(writer, context, chapter.chapterMetadata);

        writer.name("blocks");
        ObjectAdapter blockAdapter = new ObjectAdapter<>(BlockViewsAdapter.INSTANCE, false);
        if ((Object) blockAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // Elements are written one by one, so null entries become JSON null and the output array
        // keeps the list's length and order.
        writer.beginArray();
        for (Object block : chapter.blocks) {
            if (block != null)
                blockAdapter.toJson(writer, context, block);
            else
                writer.nullValue();
        }
        writer.endArray();

        writer.name("additionalMetadataFields");
        ObjectAdapter additionalMetadataAdapter = new ObjectAdapter<>(ResearchResponseAdapter.INSTANCE, false);
        if ((Object) additionalMetadataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // A null field is written as an explicit JSON null rather than left out, so all three keys
        // are always present in the output.
        if (chapter.additionalMetadataFields != null) {
            additionalMetadataAdapter.toJson(writer, context, chapter.additionalMetadataFields);
        } else {
            writer.nullValue();
        }
    }
}
