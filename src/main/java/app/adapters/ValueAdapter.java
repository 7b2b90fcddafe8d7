/*
 * Wraps the single value object of forOperation, decoded by UnitValueDescriptionAdapter, into
 * TariffInfoQuery.ForOperation and writes it back. It has the same shape as PeriodValueAdapter but
 * delegates to a different inner adapter.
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

public final class ValueAdapter implements Adapter {
    public static final ValueAdapter INSTANCE = new ValueAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("value");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        TariffInfoQuery.OperationValue operationValue = null;
        // There is no null check before ObjectAdapter, so value is expected to be an object. An
        // absent key leaves operationValue null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            operationValue = (TariffInfoQuery.OperationValue) new ObjectAdapter<>(UnitValueDescriptionAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }
        return new TariffInfoQuery.ForOperation(operationValue);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object object) throws IOException {
        TariffInfoQuery.ForOperation value = (TariffInfoQuery.ForOperation) object;
        jsonWriter.name("value");
        // The name value is written unconditionally. ObjectAdapter opens and closes its object
        // around UnitValueDescriptionAdapter.
        new ObjectAdapter<>(UnitValueDescriptionAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, value.getValue());
    }
}
