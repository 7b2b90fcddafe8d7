/*
 * Converts between a JSON object holding one optional "basicName" string and
 * InstrumentNameQuery.CompanyData2, through the single shared INSTANCE. Both methods work only on
 * the fields of an object the caller has already opened; in this document InstrumentItemAdapter
 * reaches this class through an ObjectAdapter.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.instrument.data.impl.data.InstrumentNameQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class BasicNameAdapter implements Adapter {
    public static final BasicNameAdapter INSTANCE;
    public static final List<String> FIELD_NAMES;

    static {
        BasicNameAdapter instance = new BasicNameAdapter();
        INSTANCE = instance;
        FIELD_NAMES = CollectionsKt.listOf("basicName");
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String basicName = null;

        while(true) {
            // selectName returns 0 only for "basicName"; any other result ends the loop, so an
            // absent key leaves basicName null and a repeated key keeps its last value.
            if (reader.selectName(FIELD_NAMES) == 0) {
                basicName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }

            return new InstrumentNameQuery.CompanyData2(basicName);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        InstrumentNameQuery.CompanyData2 companyData = (InstrumentNameQuery.CompanyData2)value;
        // A null basicName is written as an explicit JSON null, so the key is always present in
        // the output.
        writer.name("basicName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, companyData.getBasicName());
    }
}
