/*
 * Maps one access-rule entry, a string key plus a value decoded by AccessRuleType_ResponseAdapter,
 * to TariffInfoQuery.AccessRule2 and back. Reading accepts the two fields in any order and builds
 * the result once no listed name comes next. Writing always emits key first, then value.
 */
package app.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.network.apollo.type.AccessRuleType;
import inv.network.apollo.type.adapter.AccessRuleType_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import tariff.query.TariffInfoQuery;

public final class KeyValueAdapter implements Adapter {
    public static final KeyValueAdapter INSTANCE = new KeyValueAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("key", "value");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String key = null;
        AccessRuleType accessRuleType = null;
        while (true) {
            // Example: for {"key":"k","value":V}, selectName gives 0 and stores "k", then gives 1
            // and decodes V. The next call returns an unlisted index, so AccessRule2("k", V) is
            // returned. A field that never appears stays null, and a repeated one keeps its last
            // value.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new TariffInfoQuery.AccessRule2(key, accessRuleType);
                }
                accessRuleType = AccessRuleType_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
            } else {
                key = reader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object object) throws IOException {
        TariffInfoQuery.AccessRule2 value = (TariffInfoQuery.AccessRule2) object;
        jsonWriter.name("key");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.getKey());
        jsonWriter.name("value");
        AccessRuleType_ResponseAdapter.INSTANCE.toJson(jsonWriter, customScalarAdapters, value.getValue());
    }
}
