/*
 * Converts between a survey object with id, code, type and questions and
 * UserInfoQuestionsQuery.SurveyWithQuestions. fromJson stores each field in a local as selectName
 * reports its index and returns once an index outside 0 to 3 comes back, so any field that is not
 * present stays null. The type field is handed to QuestionnaireType_ResponseAdapter. The questions
 * array is read and written item by item rather than through a ListAdapter.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.network.apollo.type.QuestionnaireType;
import inv.network.apollo.type.adapter.QuestionnaireType_ResponseAdapter;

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

/**
 * Reads and writes UserInfoQuestionsQuery.SurveyWithQuestions. Each question is decoded by
 * QuestionAdapter, which in turn decodes answers through SurveyNoteAdapter.
 */
public final class SurveyAdapter2 implements Adapter {
    public static final app.survey.adapter.SurveyAdapter2 INSTANCE = new SurveyAdapter2();
    /**
     * Indices follow this order: id 0, code 1, type 2, questions 3. The nested index tests below
     * are written against these positions.
     */
    public static final java.util.List<java.lang.String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "code", "type", "questions"});
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final Object fromJson(@org.jetbrains.annotations.NotNull()
    JsonReader reader, @org.jetbrains.annotations.NotNull()
    CustomScalarAdapters customScalarAdapters) throws IOException {
        Long id = null;
        String code = null;
        QuestionnaireType type = null;
        ArrayList questions = null;
        while (true) {
            // Example: for the names id, type and questions in that order, the passes hit indices
            // 0, 2 and 3, and code stays null. The following pass returns the built object.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            return new UserInfoQuestionsQuery.SurveyWithQuestions(id, code, type, questions);
                        }
                        ObjectAdapter questionAdapter = new ObjectAdapter<>(QuestionAdapter.INSTANCE, false);
                        // list items are read as nullable, so the item adapter must not be nullable already
                        if ((Object) questionAdapter instanceof NullableAdapter) {
                            throw new IllegalStateException("The adapter is already nullable");
                        }
                        // Questions are appended to the list from readJsonArray while hasNext is
                        // true. endArray then closes the array, so the next selectName starts at
                        // the following name.
                        questions = AppUtils.readJsonArray(reader);
                        while (reader.hasNext()) {
                            Object question;
                            // A null question is kept as a null entry, which preserves each item's
                            // position in the list.
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.nextNull();
                                question = null;
                            } else {
                                question = questionAdapter.fromJson(reader, customScalarAdapters);
                            }
                            questions.add(question);
                        }
                        reader.endArray();
                        continue;
                    }
                    // The enum value, including any null handling, is left entirely to
                    // QuestionnaireType_ResponseAdapter; there is no check here.
                    type = QuestionnaireType_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    continue;
                }
                Adapter stringAdapter = Adapters.StringAdapter;
                code = reader.nextString();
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
        // Only name/value pairs are written; the caller opens and closes the surrounding object.
        UserInfoQuestionsQuery.SurveyWithQuestions survey = (UserInfoQuestionsQuery.SurveyWithQuestions) value;
        writer.name("id");
        Adapters.LongAdapter.toJson(writer, customScalarAdapters, survey.id);
        writer.name("code");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, survey.code);
        writer.name("type");
        QuestionnaireType_ResponseAdapter.INSTANCE.toJson(writer, customScalarAdapters, survey.type);
        writer.name("questions");
        ObjectAdapter questionAdapter = new ObjectAdapter<>(QuestionAdapter.INSTANCE, false);
        if ((Object) questionAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // Written by hand to match the read loop: null entries become JSON null, and every other
        // question is written as an object by QuestionAdapter.
        writer.beginArray();
        for (Object question : survey.questions) {
            if (question == null) {
                writer.nullValue();
                continue;
            }
            questionAdapter.toJson(writer, customScalarAdapters, question);
        }
        writer.endArray();
    }
}
