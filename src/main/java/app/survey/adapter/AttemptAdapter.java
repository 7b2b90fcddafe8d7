/*
 * Converts between a JSON object with attemptId and surveys fields and
 * UserInfoQuestionsQuery.SurveyDetails. fromJson loops over field names, keeps each value in a
 * local, and builds the object once a name outside its list ends the loop; fields that never
 * appear stay null. Non-null survey entries go to SurveyAdapter2 through an ObjectAdapter inside a
 * NullableAdapter inside a ListAdapter. toJson builds the same chain, so both directions treat a
 * null list and null entries alike.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.survey.query.UserInfoQuestionsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class AttemptAdapter implements Adapter {
    /**
     * Shared instance: all parsing state lives in locals of fromJson, so this one object can serve
     * every nested use.
     */
    public static final app.survey.adapter.AttemptAdapter INSTANCE = new AttemptAdapter();
    /**
     * The position of each name is the index selectName returns, so attemptId maps to 0 and
     * surveys to 1. Reordering this list without changing the branches below would send values to
     * the wrong fields.
     */
    public static final java.util.List<java.lang.String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"attemptId", "surveys"});
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final Object fromJson(@org.jetbrains.annotations.NotNull()
    JsonReader reader, @org.jetbrains.annotations.NotNull()
    CustomScalarAdapters customScalarAdapters) throws IOException {
        Long attemptId = null;
        List surveys = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            // Index 0 falls through to the attemptId read at the bottom of the loop, index 1 is
            // the surveys branch, and any other index stops reading.
            if (index != 0) {
                if (index != 1) {
                    return new UserInfoQuestionsQuery.SurveyDetails(attemptId, surveys);
                }
                ObjectAdapter surveyAdapter = new ObjectAdapter<>(SurveyAdapter2.INSTANCE, false);
                NullableAdapter nullableSurveyAdapter = new NullableAdapter<>(surveyAdapter);
                ListAdapter listAdapter = new ListAdapter<>(nullableSurveyAdapter);
                // the list adapter is wrapped as nullable and must not be nullable already
                if ((Object) listAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                Object surveyList;
                // A JSON null for the whole field is consumed here and stored as null, so the list
                // adapter only starts on an actual array.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    surveyList = null;
                } else {
                    surveyList = listAdapter.fromJson(reader, customScalarAdapters);
                }
                surveys = (List) surveyList;
                continue;
            }
            Adapter stringAdapter = Adapters.StringAdapter;
            attemptId = reader.nextLong();
        }
    }
    
    @java.lang.Override()
    public final void toJson(@org.jetbrains.annotations.NotNull()
    JsonWriter writer, @org.jetbrains.annotations.NotNull()
    CustomScalarAdapters customScalarAdapters, @org.jetbrains.annotations.NotNull()
    Object value) throws IOException {
        // Writes only name/value pairs. The enclosing object is opened and closed by the caller,
        // such as the ObjectAdapter that SurveyDetailsAdapter wraps around this instance.
        UserInfoQuestionsQuery.SurveyDetails details = (UserInfoQuestionsQuery.SurveyDetails) value;
        writer.name("attemptId");
        Adapters.LongAdapter.toJson(writer, customScalarAdapters, details.attemptId);
        writer.name("surveys");
        ObjectAdapter surveyAdapter = new ObjectAdapter<>(SurveyAdapter2.INSTANCE, false);
        NullableAdapter nullableSurveyAdapter = new NullableAdapter<>(surveyAdapter);
        ListAdapter listAdapter = new ListAdapter<>(nullableSurveyAdapter);
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<UserInfoQuestionsQuery.SurveyWithQuestions> surveys = details.surveys;
        // A null list is written as JSON null, not as an empty array, so a round trip keeps null
        // distinct from [].
        if (surveys == null) {
            writer.nullValue();
        } else {
            listAdapter.toJson(writer, customScalarAdapters, surveys);
        }
    }
}
