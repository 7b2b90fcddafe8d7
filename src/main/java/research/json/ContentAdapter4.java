/*
 * Reads a small object of two optional strings and writes it back in the same key order.
 * ResearchAdapter uses it, wrapped in an ObjectAdapter, for its summary key.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;
import kotlin.collections.CollectionsKt;

/**
 * Maps a contentFormat/content object to a ChapterMetadataSummary. Both fields go through the same
 * Adapters.NullableStringAdapter adapter on read and write.
 */
public final class ContentAdapter4 implements Adapter {
    public static final ContentAdapter4 INSTANCE = new ContentAdapter4();
    /**
     * contentFormat is index 0 and content is index 1; the selector tests in fromJson rely on this
     * order.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"contentFormat", "content"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws IOException {
        String contentFormat = null;
        String content = null;
        while (true) {
            // Example: {"content":"x","contentFormat":"html"} gives selector 1 and then 0, after
            // which a non-matching result ends the loop. The summary is (html, x) whatever the key
            // order.
            int selector = reader.selectName(NAMES);
            if (selector != 0) {
                if (selector != 1)
                    break;
                // The nullable adapter lets a JSON null here be stored as null. A key that never
                // appears also leaves its field null.
                content = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
            } else {
                contentFormat = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
            }
        }

        PublicationsUnqualifiedQuery.ChapterMetadataSummary result = new PublicationsUnqualifiedQuery.ChapterMetadataSummary(contentFormat, content);
        return result;
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws IOException {
        PublicationsUnqualifiedQuery.ChapterMetadataSummary summary = (PublicationsUnqualifiedQuery.ChapterMetadataSummary) value;

        writer.name("contentFormat");
        // One adapter reference serves both keys. Both keys are always written, and a null field
        // becomes JSON null.
        NullableAdapter<String> adapter = Adapters.NullableStringAdapter;
        adapter.toJson(writer, context, summary.contentFormat);

        writer.name("content");
        adapter.toJson(writer, context, summary.content);
    }
}
