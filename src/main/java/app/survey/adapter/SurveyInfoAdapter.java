/*
 * Maps a survey summary object to UserInfoShortQuery.Survey and back. It has the same six scalar
 * fields as SurveyDetailsAdapter but no nested surveyDetails object. fromJson reads each field
 * into a local according to the index selectName returns and builds the result once an index
 * outside 0 to 5 comes back, leaving fields that never appeared null. toJson writes the six names
 * in the same order, so its output can be read back by fromJson.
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
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class SurveyInfoAdapter implements Adapter {
    public static final app.survey.adapter.SurveyInfoAdapter INSTANCE = new SurveyInfoAdapter();
    /**
     * The order defines the indices: code 0, title 1, additionalTitle 2, description 3, status 4,
     * isPassedByMigration 5. The nested tests below rely on it.
     */
    public static final java.util.List<java.lang.String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"code", "title", "additionalTitle",
            "description", "status", "isPassedByMigration"});
    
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
        while (true) {
            // Example: for a survey with the names code, status and title, the passes take indices
            // 0, 4 and 1. The pass after title returns with additionalTitle, description and
            // isPassedByMigration still null.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index != 4) {
                                if (index != 5) {
                                    return new UserInfoShortQuery.Survey(code, title, additionalTitle, description, status, isPassedByMigration);
                                }
                                Adapter stringAdapter = Adapters.StringAdapter;
                                // isPassedByMigration is read with nextBoolean, so its value is
                                // expected to be a JSON boolean.
                                isPassedByMigration = reader.nextBoolean();
                                continue;
                            }
                            Adapter stringAdapter = Adapters.StringAdapter;
                            status = reader.nextString();
                            continue;
                        }
                        // description and additionalTitle are read through Adapters.NullableStringAdapter. The other
                        // strings are read with nextString.
                        description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    }
                    additionalTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                }
                Adapter stringAdapter = Adapters.StringAdapter;
                title = reader.nextString();
                continue;
            }
            Adapter stringAdapter = Adapters.StringAdapter;
            code = reader.nextString();
        }
    }
    
    @java.lang.Override()
    public final void toJson(@org.jetbrains.annotations.NotNull()
    JsonWriter writer, @org.jetbrains.annotations.NotNull()
    CustomScalarAdapters customScalarAdapters, @org.jetbrains.annotations.NotNull()
    Object value) throws IOException {
        // Only name/value pairs are written. When surveys are written as list items,
        // UserInfoAdapter's ObjectAdapter supplies the surrounding braces.
        UserInfoShortQuery.Survey survey = (UserInfoShortQuery.Survey) value;
        writer.name("code");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, survey.code);
        writer.name("title");
        stringAdapter.toJson(writer, customScalarAdapters, survey.title);
        writer.name("additionalTitle");
        // The nullable adapter writes JSON null for a missing additionalTitle or description,
        // which fromJson reads back as null.
        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, survey.additionalTitle);
        writer.name("description");
        nullableStringAdapter.toJson(writer, customScalarAdapters, survey.description);
        writer.name("status");
        // status and isPassedByMigration go through non-null adapters, matching the nextString and
        // nextBoolean reads in fromJson.
        stringAdapter.toJson(writer, customScalarAdapters, survey.status);
        writer.name("isPassedByMigration");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, survey.isPassedByMigration);
    }
}
