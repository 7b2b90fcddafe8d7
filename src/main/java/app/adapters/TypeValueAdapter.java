/*
 * Reads and writes one additionalParams element, made of a type string and a value string, as
 * TariffInfoQuery.AdditionalParam. OperationParamsAdapter reaches it through a list of nullable
 * objects, so a null element never gets here.
 */
package app.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import tariff.query.TariffInfoQuery;

public final class TypeValueAdapter implements Adapter {
    public static final TypeValueAdapter INSTANCE = new TypeValueAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("type", "value");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String type = null;
        String typeValue = null;
        while (true) {
            // Index 0 sets type and index 1 sets value, so the fields may arrive in either order.
            // For example, {"value":"x","type":"t"} gives 1 then 0, and the next unlisted index
            // returns AdditionalParam("t", "x").
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new TariffInfoQuery.AdditionalParam(type, typeValue);
                }
                // Both strings are read with nextString and no null-token check, unlike the
                // nullable scalars in PushSettingsAdapter.
                typeValue = reader.nextString();
            } else {
                type = reader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object object) throws IOException {
        TariffInfoQuery.AdditionalParam value = (TariffInfoQuery.AdditionalParam) object;
        jsonWriter.name("type");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.getType());
        jsonWriter.name("value");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.getValue());
    }
}
