/*
 * Maps a questionnaire survey object to UserInfoQuestionsQuery.QuestionnaireSurvey and back.
 * fromJson dispatches on selectName through a switch. It stores code, title, status and
 * isPassedByMigration as plain values, additionalTitle and description as nullable strings, and
 * surveyDetails as an optional nested object decoded by AttemptAdapter. Any index outside 0 to 6
 * reaches the default case and returns the survey built from the locals, so fields that are not
 * present stay null. toJson writes the seven names in list order.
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
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class SurveyDetailsAdapter implements Adapter {
    public static final app.survey.adapter.SurveyDetailsAdapter INSTANCE = new SurveyDetailsAdapter();
    /**
     * Each name's position is its case label in the switch below, from code at 0 to surveyDetails
     * at 6. Inserting a name shifts every later case.
     */
    public static final java.util.List<java.lang.String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"code", "title", "additionalTitle",
            "description", "status", "isPassedByMigration", "surveyDetails"});
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final Object fromJson(@org.jetbrains.annotations.NotNull()
    JsonReader reader, @org.jetbrains.annotations.NotNull()
    CustomScalarAdapters customScalarAdapters) throws IOException {
        Boolean isPassedByMigration = null;
        String code = null;
        String title = null;
        String additionalTitle = null;
        String description = null;
        String status = null;
        UserInfoQuestionsQuery.SurveyDetails surveyDetails = null;
        while (true) {
            // Every case ends with continue, so the loop ends normally only through the default
            // return.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    {
                        Adapter stringAdapter = Adapters.StringAdapter;
                        code = reader.nextString();
                        continue;
                    }
                case 1:
                    {
                        Adapter stringAdapter = Adapters.StringAdapter;
                        title = reader.nextString();
                        continue;
                    }
                case 2:
                    // additionalTitle and description go through NullableStringAdapter, so a JSON
                    // null is accepted and stored as null.
                    additionalTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 3:
                    description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 4:
                    {
                        Adapter stringAdapter = Adapters.StringAdapter;
                        status = reader.nextString();
                        continue;
                    }
                case 5:
                    {
                        Adapter stringAdapter = Adapters.StringAdapter;
                        isPassedByMigration = reader.nextBoolean();
                        continue;
                    }
                case 6:
                    {
                        // surveyDetails is a nested object: AttemptAdapter reads its fields while
                        // the ObjectAdapter handles opening and closing the object.
                        ObjectAdapter detailsAdapter = new ObjectAdapter<>(AttemptAdapter.INSTANCE, false);
                        // the value is read as nullable, so the adapter must not be nullable already
                        if ((Object) detailsAdapter instanceof NullableAdapter) {
                            throw new IllegalStateException("The adapter is already nullable");
                        }
                        Object details;
                        // A JSON null for surveyDetails is consumed and kept as null, so the
                        // nested adapter only runs on an object.
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                            details = null;
                        } else {
                            details = detailsAdapter.fromJson(reader, customScalarAdapters);
                        }
                        surveyDetails = (UserInfoQuestionsQuery.SurveyDetails) details;
                        continue;
                    }
                default:
                    // Any index other than 0 to 6 lands here. For an object holding only code and
                    // status, title and the remaining fields come back null.
                    return new UserInfoQuestionsQuery.QuestionnaireSurvey(code, title, additionalTitle, description, status, isPassedByMigration, surveyDetails);
            }
        }
    }
    
    @java.lang.Override()
    public final void toJson(@org.jetbrains.annotations.NotNull()
    JsonWriter writer, @org.jetbrains.annotations.NotNull()
    CustomScalarAdapters customScalarAdapters, @org.jetbrains.annotations.NotNull()
    Object value) throws IOException {
        // Writes name/value pairs only. The enclosing braces come from the caller, such as the
        // ObjectAdapter that QualificationAdapter wraps around this instance.
        UserInfoQuestionsQuery.QuestionnaireSurvey survey = (UserInfoQuestionsQuery.QuestionnaireSurvey) value;
        writer.name("code");
        // One StringAdapter reference and one NullableStringAdapter reference are reused for every
        // field of their kind below.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, survey.code);
        writer.name("title");
        stringAdapter.toJson(writer, customScalarAdapters, survey.title);
        writer.name("additionalTitle");
        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, survey.additionalTitle);
        writer.name("description");
        nullableStringAdapter.toJson(writer, customScalarAdapters, survey.description);
        writer.name("status");
        stringAdapter.toJson(writer, customScalarAdapters, survey.status);
        writer.name("isPassedByMigration");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, survey.isPassedByMigration);
        writer.name("surveyDetails");
        ObjectAdapter detailsAdapter = new ObjectAdapter<>(AttemptAdapter.INSTANCE, false);
        if ((Object) detailsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        UserInfoQuestionsQuery.SurveyDetails surveyDetails = survey.surveyDetails;
        // A null surveyDetails becomes JSON null; otherwise AttemptAdapter writes its fields
        // inside an object.
        if (surveyDetails == null) {
            writer.nullValue();
        } else {
            detailsAdapter.toJson(writer, customScalarAdapters, surveyDetails);
        }
    }
}
