/*
 * Maps an object with "dateTime" and "isPassed" keys to UserInfoAttemptsQuery.ClientAttempt and
 * back. The date is handled by DateTimeAdapter and the flag by boolean reads and writes.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.network.data.adapter.DateTimeAdapter;

import app.survey.query.UserInfoAttemptsQuery;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PassStatusAdapter implements Adapter {
    public static final PassStatusAdapter INSTANCE = new PassStatusAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("dateTime", "isPassed");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Boolean bool = null;
        ZonedDateTime zonedDateTime = null;
        while (true) {
            // Index 0 reads the date and index 1 the boolean. Any other result ends the object and
            // builds the attempt with whatever was seen, leaving absent fields null.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                zonedDateTime = DateTimeAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
            } else if (index != 1) {
                return new UserInfoAttemptsQuery.ClientAttempt(zonedDateTime, bool);
            } else {
                // nextBoolean reads the value directly, so this path does no null-token check of
                // its own.
                bool = reader.nextBoolean();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        UserInfoAttemptsQuery.ClientAttempt value = (UserInfoAttemptsQuery.ClientAttempt) obj;
        writer.name("dateTime");
        DateTimeAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.dateTime);
        writer.name("isPassed");
        // Both fields are written through non-null adapters, in the same order as RESPONSE_NAMES.
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isPassed);
    }
}
