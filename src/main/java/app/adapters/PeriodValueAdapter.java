/*
 * Wraps a single value object, decoded by UnitValueDescriptionPriceAdapter, into
 * TariffInfoQuery.ForPeriod and writes it back under the name value. OperationParamsAdapter
 * reaches it through ObjectAdapter for the forPeriod field.
 */
package app.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import tariff.query.TariffInfoQuery;

public final class PeriodValueAdapter implements Adapter {
    public static final PeriodValueAdapter INSTANCE = new PeriodValueAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("value");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        TariffInfoQuery.PeriodValue periodValue = null;
        // There is no null-token check before ObjectAdapter, so value is expected to be an object.
        // If the key is absent, the loop exits at once and ForPeriod holds null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            periodValue = (TariffInfoQuery.PeriodValue) new ObjectAdapter<>(UnitValueDescriptionPriceAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }
        return new TariffInfoQuery.ForPeriod(periodValue);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object object) throws IOException {
        TariffInfoQuery.ForPeriod value = (TariffInfoQuery.ForPeriod) object;
        jsonWriter.name("value");
        // The name value is always written. Its object is opened and closed by ObjectAdapter
        // around UnitValueDescriptionPriceAdapter.
        new ObjectAdapter<>(UnitValueDescriptionPriceAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, value.getValue());
    }
}
