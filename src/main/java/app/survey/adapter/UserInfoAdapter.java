/*
 * Reads and writes the isQualified and surveys fields as UserInfoShortQuery.GetUserInfo, the short
 * counterpart of QualificationAdapter. fromJson stores each value in a local as its name arrives
 * and returns the built object when selectName yields an index other than 0 or 1; unseen fields
 * stay null. Each non-null survey entry is handled by SurveyInfoAdapter through an ObjectAdapter
 * inside a NullableAdapter inside a ListAdapter, and toJson builds the same chain.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.survey.query.UserInfoShortQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class UserInfoAdapter implements Adapter {
    public static final app.survey.adapter.UserInfoAdapter INSTANCE = new UserInfoAdapter();
    /**
     * isQualified maps to index 0 and surveys to 1; the branches below test those numbers.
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
            int index = reader.selectName(RESPONSE_NAMES);
            // Index 0 drops through to the nextBoolean read at the end of the loop body, index 1
            // reads the list, and any other index ends the object.
            if (index != 0) {
                if (index != 1) {
                    return new UserInfoShortQuery.GetUserInfo(isQualified, surveys);
                }
                ObjectAdapter surveyAdapter = new ObjectAdapter<>(SurveyInfoAdapter.INSTANCE, false);
                NullableAdapter nullableSurveyAdapter = new NullableAdapter<>(surveyAdapter);
                ListAdapter listAdapter = new ListAdapter<>(nullableSurveyAdapter);
                // the list adapter is wrapped as nullable and must not be nullable already
                if ((Object) listAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                Object surveyList;
                // A null surveys field is consumed here, so the list adapter runs only on an
                // array. Null items inside the array are left to the NullableAdapter.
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
        // Writes name/value pairs only; UserInfoQueryAdapter's ObjectAdapter opens and closes the
        // object around them.
        UserInfoShortQuery.GetUserInfo userInfo = (UserInfoShortQuery.GetUserInfo) value;
        writer.name("isQualified");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, userInfo.isQualified);
        writer.name("surveys");
        ObjectAdapter surveyAdapter = new ObjectAdapter<>(SurveyInfoAdapter.INSTANCE, false);
        NullableAdapter nullableSurveyAdapter = new NullableAdapter<>(surveyAdapter);
        ListAdapter listAdapter = new ListAdapter<>(nullableSurveyAdapter);
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<UserInfoShortQuery.Survey> surveys = userInfo.surveys;
        // A null list is written as JSON null, keeping it distinct from an empty array.
        if (surveys == null) {
            writer.nullValue();
        } else {
            listAdapter.toJson(writer, customScalarAdapters, surveys);
        }
    }
}
