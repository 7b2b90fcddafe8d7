/*
 * Reads and writes the isQualified and surveys fields as
 * UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo. fromJson keeps each value in a local as its
 * name arrives and builds the result when selectName gives an index other than 0 or 1, leaving
 * unseen fields null. Each non-null survey entry goes through SurveyDetailsAdapter, which reaches
 * AttemptAdapter for the nested surveyDetails object. toJson writes the same two names in the same
 * order.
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

public final class QualificationAdapter implements Adapter {
    public static final app.survey.adapter.QualificationAdapter INSTANCE = new QualificationAdapter();
    /**
     * Index order matters: selectName returns 0 for isQualified and 1 for surveys, and the
     * branches below are keyed to those numbers.
     */
    public static final java.util.List<java.lang.String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"isQualified", "surveys"});
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final Object fromJson(@org.jetbrains.annotations.NotNull()
    JsonReader reader, @org.jetbrains.annotations.NotNull()
    CustomScalarAdapters customScalarAdapters) throws IOException {
        Boolean isQualified = null;
        List surveys = null;
        while (true) {
            // Example: for {"isQualified": true, "surveys": null}, the first pass stores true and
            // the second consumes the null. The next pass finds no further known name and returns
            // with surveys still null.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo(isQualified, surveys);
                }
                // Element chain: an array item may be null (NullableAdapter); otherwise it is an
                // object whose fields SurveyDetailsAdapter decodes.
                ObjectAdapter surveyAdapter = new ObjectAdapter<>(SurveyDetailsAdapter.INSTANCE, false);
                NullableAdapter nullableSurveyAdapter = new NullableAdapter<>(surveyAdapter);
                ListAdapter listAdapter = new ListAdapter<>(nullableSurveyAdapter);
                // the list adapter is wrapped as nullable and must not be nullable already
                if ((Object) listAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                Object surveyList;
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
            isQualified = reader.nextBoolean();
        }
    }
    
    @java.lang.Override()
    public final void toJson(@org.jetbrains.annotations.NotNull()
    JsonWriter writer, @org.jetbrains.annotations.NotNull()
    CustomScalarAdapters customScalarAdapters, @org.jetbrains.annotations.NotNull()
    Object value) throws IOException {
        // Only the two name/value pairs are written here; the surrounding braces belong to the
        // caller.
        UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo userInfo = (UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo) value;
        writer.name("isQualified");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, userInfo.isQualified);
        writer.name("surveys");
        ObjectAdapter surveyAdapter = new ObjectAdapter<>(SurveyDetailsAdapter.INSTANCE, false);
        NullableAdapter nullableSurveyAdapter = new NullableAdapter<>(surveyAdapter);
        ListAdapter listAdapter = new ListAdapter<>(nullableSurveyAdapter);
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<UserInfoQuestionsQuery.QuestionnaireSurvey> surveys = userInfo.surveys;
        // A null list is written as JSON null rather than an empty array, so a round trip keeps
        // null distinct from [].
        if (surveys == null) {
            writer.nullValue();
        } else {
            listAdapter.toJson(writer, customScalarAdapters, surveys);
        }
    }
}
