/*
 * Maps a question object with id, category, score, text, hasMultipleCorrectAnswers and answers to
 * UserInfoQuestionsQuery.Question and back. fromJson walks the object's names through a chain of
 * index tests, keeps each value in a local, and builds the Question once a name outside its list
 * comes back; fields that never appear stay null. The answers array is read by hand, item by item,
 * and each non-null item is decoded by SurveyNoteAdapter wrapped in an ObjectAdapter. toJson
 * writes the fields in the same order with matching null handling.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.survey.query.UserInfoQuestionsQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apollo.json.helper.AppUtils;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class QuestionAdapter implements Adapter {
    public static final app.survey.adapter.QuestionAdapter INSTANCE = new QuestionAdapter();
    /**
     * selectName returns a name's position in this list: id 0, category 1, score 2, text 3,
     * hasMultipleCorrectAnswers 4, answers 5. The nested index tests below depend on exactly this
     * order.
     */
    public static final java.util.List<java.lang.String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "category", "score", "text",
            "hasMultipleCorrectAnswers", "answers"});
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final Object fromJson(@org.jetbrains.annotations.NotNull()
    JsonReader reader, @org.jetbrains.annotations.NotNull()
    CustomScalarAdapters customScalarAdapters) throws IOException {
        Long id = null;
        Boolean hasMultipleCorrectAnswers = null;
        String category = null;
        Long score = null;
        String text = null;
        ArrayList answers = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    // This token is fetched once here because both the score branch and the
                    // answers loop compare peeked tokens against it.
                    JsonReader.Token nullToken = JsonReader.Token.NULL;
                    if (index != 2) {
                        if (index != 3) {
                            if (index != 4) {
                                if (index != 5) {
                                    return new UserInfoQuestionsQuery.Question(id, category, score, text, hasMultipleCorrectAnswers, answers);
                                }
                                ObjectAdapter answerAdapter = new ObjectAdapter<>(SurveyNoteAdapter.INSTANCE, false);
                                // list items are read as nullable, so the item adapter must not be nullable already
                                if ((Object) answerAdapter instanceof NullableAdapter) {
                                    throw new IllegalStateException("The adapter is already nullable");
                                }
                                // Items are appended to the list returned by readJsonArray until
                                // hasNext reports the array's end. endArray then closes the array,
                                // so the next selectName starts at the following name.
                                answers = AppUtils.readJsonArray(reader);
                                while (reader.hasNext()) {
                                    Object answer;
                                    // A null item is kept as a null entry. For [{...}, null], the
                                    // list holds a decoded note and then null, so positions match
                                    // the JSON.
                                    if (reader.peek() == nullToken) {
                                        reader.nextNull();
                                        answer = null;
                                    } else {
                                        answer = answerAdapter.fromJson(reader, customScalarAdapters);
                                    }
                                    answers.add(answer);
                                }
                                reader.endArray();
                                continue;
                            }
                            Adapter stringAdapter = Adapters.StringAdapter;
                            hasMultipleCorrectAnswers = reader.nextBoolean();
                            continue;
                        }
                        Adapter stringAdapter = Adapters.StringAdapter;
                        text = reader.nextString();
                        continue;
                    }
                    if ((Object) Adapters.LongAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // score is the numeric field here that may be null: a JSON null is consumed
                    // and stored as null, and anything else is read as a long.
                    if (reader.peek() == nullToken) {
                        reader.nextNull();
                        score = null;
                        continue;
                    }
                    score = reader.nextLong();
                    continue;
                }
                // category goes through NullableStringAdapter, so a JSON null yields null here
                // instead of a string.
                category = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            Adapter stringAdapter = Adapters.StringAdapter;
            id = reader.nextLong();
        }
    }
    
    @java.lang.Override()
    public final void toJson(@org.jetbrains.annotations.NotNull()
    JsonWriter writer, @org.jetbrains.annotations.NotNull()
    CustomScalarAdapters customScalarAdapters, @org.jetbrains.annotations.NotNull()
    Object value) throws IOException {
        // Writes name/value pairs only; the caller supplies the enclosing object braces.
        UserInfoQuestionsQuery.Question question = (UserInfoQuestionsQuery.Question) value;
        writer.name("id");
        Adapter longAdapter = Adapters.LongAdapter;
        longAdapter.toJson(writer, customScalarAdapters, question.id);
        writer.name("category");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, question.category);
        writer.name("score");
        if ((Object) longAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        Long score = question.score;
        // A null score is written as JSON null, which the score branch of fromJson reads back as
        // null.
        if (score == null) {
            writer.nullValue();
        } else {
            longAdapter.toJson(writer, customScalarAdapters, score);
        }
        writer.name("text");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, question.text);
        writer.name("hasMultipleCorrectAnswers");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, question.hasMultipleCorrectAnswers);
        writer.name("answers");
        ObjectAdapter answerAdapter = new ObjectAdapter<>(SurveyNoteAdapter.INSTANCE, false);
        if ((Object) answerAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // The array is written by hand to mirror the read loop: null entries become JSON null, and
        // the other entries are written as objects by SurveyNoteAdapter.
        writer.beginArray();
        for (Object answer : question.answers) {
            if (answer == null) {
                writer.nullValue();
                continue;
            }
            answerAdapter.toJson(writer, customScalarAdapters, answer);
        }
        writer.endArray();
    }
}
