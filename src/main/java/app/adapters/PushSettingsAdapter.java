/*
 * Decodes the object nested under bririTiaSubsProps and encodes it back. BririTiaSubsPropsAdapter
 * reaches it through ObjectAdapter, which supplies the surrounding braces. All three fields go
 * through nullable scalar adapters, so a JSON null and a missing key both end up as null.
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

import tariff.query.BririTiaSubsPropsQuery;

/**
 * Builds BririTiaSubsProps from rqUid, rsTm and sendBririTiaPush. Any of them stays null when its
 * key is absent.
 */
public final class PushSettingsAdapter implements Adapter {
    public static final PushSettingsAdapter INSTANCE = new PushSettingsAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("rqUid", "rsTm", "sendBririTiaPush");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String rqUid = null;
        String rsTm = null;
        Boolean sendBririTiaPush = null;
        while (true) {
            // The index picks the field: 0 is rqUid, 1 is rsTm and 2 is sendBririTiaPush. For
            // example, {"sendBririTiaPush":true} gives index 2, and the next call returns an
            // unlisted index. The result is then built as (null, null, true).
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        return new BririTiaSubsPropsQuery.BririTiaSubsProps(rqUid, rsTm, sendBririTiaPush);
                    }
                    sendBririTiaPush = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                } else {
                    rsTm = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                rqUid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object object) throws IOException {
        BririTiaSubsPropsQuery.BririTiaSubsProps value = (BririTiaSubsPropsQuery.BririTiaSubsProps) object;
        // Writing always emits all three names in list order, with explicit nulls. An object read
        // without rsTm is therefore written back with "rsTm":null.
        jsonWriter.name("rqUid");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.rqUid);
        jsonWriter.name("rsTm");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.rsTm);
        jsonWriter.name("sendBririTiaPush");
        Adapters.NullableBooleanAdapter.toJson(jsonWriter, customScalarAdapters, value.sendBririTiaPush);
    }
}
