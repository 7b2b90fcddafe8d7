/*
 * Converts one survey object from the user-info attempts query to UserInfoAttemptsQuery.Survey and
 * back. The seven keys in RESPONSE_NAMES map to the seven constructor arguments in that order.
 * Only additionalTitle, description and clientAttempts go through null-aware adapters. Each
 * attempt in clientAttempts is delegated to PassStatusAdapter, the list may be null, and it may
 * contain null entries.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.survey.query.UserInfoAttemptsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SurveyAdapter implements Adapter {
    public static final SurveyAdapter INSTANCE = new SurveyAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("code", "title", "additionalTitle", "description", "status", "isPassedByMigration", "clientAttempts");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String code = null;
        String title = null;
        String additionalTitle = null;
        String description = null;
        String status = null;
        Boolean bool = null;
        List<UserInfoAttemptsQuery.ClientAttempt> list = null;
        while (true) {
            // The index picks the slot for the value. Any result outside 0 to 6 ends the object
            // and builds the Survey from what was collected, so absent keys give null arguments.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // code, title and status are read with nextString, so only these string fields
                    // take the non-null path; additionalTitle and description use
                    // NullableStringAdapter.
                    code = reader.nextString();
                    break;
                case 1:
                    title = reader.nextString();
                    break;
                case 2:
                    additionalTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    status = reader.nextString();
                    break;
                case 5:
                    bool = reader.nextBoolean();
                    break;
                case 6:
                    // Each attempt element may be null through the inner NullableAdapter; a null
                    // for the whole list is handled by the peek check below.
                    NullableAdapter itemAdapter = new NullableAdapter(new ObjectAdapter<>(PassStatusAdapter.INSTANCE, false));
                    ListAdapter listAdapter = new ListAdapter(itemAdapter);
                    if ((Object) listAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    Object parsed;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        parsed = null;
                    } else {
                        parsed = listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    // The list stays null when the field held JSON null or never appeared.
                    list = (List) parsed;
                    break;
                default:
                    return new UserInfoAttemptsQuery.Survey(code, title, additionalTitle, description, status, bool, list);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        UserInfoAttemptsQuery.Survey value = (UserInfoAttemptsQuery.Survey) obj;
        writer.name("code");
        // One non-null StringAdapter is reused for code, title and status, and the fields are
        // written in the same order as RESPONSE_NAMES.
        Adapter adapter = Adapters.StringAdapter;
        adapter.toJson(writer, customScalarAdapters, value.code);
        writer.name("title");
        adapter.toJson(writer, customScalarAdapters, value.title);
        writer.name("additionalTitle");
        NullableAdapter nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(writer, customScalarAdapters, value.additionalTitle);
        writer.name("description");
        nullableAdapter.toJson(writer, customScalarAdapters, value.description);
        writer.name("status");
        adapter.toJson(writer, customScalarAdapters, value.status);
        writer.name("isPassedByMigration");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isPassedByMigration);
        writer.name("clientAttempts");
        // The same wrapping as in fromJson, so a written list of attempts, including null entries,
        // reads back the same way.
        NullableAdapter itemAdapter = new NullableAdapter(new ObjectAdapter<>(PassStatusAdapter.INSTANCE, false));
        ListAdapter listAdapter = new ListAdapter(itemAdapter);
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<UserInfoAttemptsQuery.ClientAttempt> list = value.clientAttempts;
        if (list == null) {
            writer.nullValue();
        } else {
            listAdapter.toJson(writer, customScalarAdapters, list);
        }
    }
}
