/*
 * Converts one answer object of the user-info questions query to UserInfoQuestionsQuery.Answer and
 * back. id is read as a long, text as a string and note as a nullable string. fromJson collects
 * the keys in any order until the first key outside RESPONSE_NAMES.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.survey.query.UserInfoQuestionsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SurveyNoteAdapter implements Adapter {
    public static final SurveyNoteAdapter INSTANCE = new SurveyNoteAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id", "text", "note");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Long id = null;
        String text = null;
        String note = null;
        while (true) {
            // Index 0 is id, 1 is text and 2 is note; any other result ends the loop.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                // nextLong and nextString read directly; only note goes through a null-aware
                // adapter.
                id = reader.nextLong();
            } else if (index == 1) {
                text = reader.nextString();
            } else if (index != 2) {
                // The Answer constructor takes id, text and note, as the keys are ordered.
                return new UserInfoQuestionsQuery.Answer(id, text, note);
            } else {
                note = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        UserInfoQuestionsQuery.Answer value = (UserInfoQuestionsQuery.Answer) obj;
        writer.name("id");
        // id and text are written with non-null adapters and note with the nullable string
        // adapter, matching the reads.
        Adapters.LongAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("text");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text);
        writer.name("note");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.note);
    }
}
