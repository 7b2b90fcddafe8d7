/*
 * Apollo adapter for the bonds query's Data, whose single field is a nullable commissionAlt
 * object. Reading and writing both hand the object's body to CommissionTotalsAdapter through an
 * ObjectAdapter. JSON null is handled here, so the wrapped adapter only ever sees objects.
 */
package json.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import commission.alt.bonds.CommissionAltInitialBondsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CommissionAltAdapter implements Adapter {
    public static final CommissionAltAdapter INSTANCE = new CommissionAltAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("commissionAlt");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        CommissionAltInitialBondsQuery.CommissionAlt fromJson = null;
        // selectName gives 0 only for "commissionAlt"; any other result ends the loop. A repeated
        // field keeps its last value, and a missing one leaves Data holding null.
        while (jsonReader.selectName(FIELD_NAMES) == 0) {
            Adapter adapter = new ObjectAdapter<>(CommissionTotalsAdapter.INSTANCE, false);
            // The wrapped adapter must not itself be nullable, because null is handled here before
            // it is called.
            if ((Object) adapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
            Object value;
            // nextNull consumes the null token so the reader moves past it.
            if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.nextNull();
                value = null;
            } else {
                value = adapter.fromJson(jsonReader, customScalarAdapters);
            }
            fromJson = (CommissionAltInitialBondsQuery.CommissionAlt) value;
        }
        return new CommissionAltInitialBondsQuery.Data(fromJson);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        CommissionAltInitialBondsQuery.Data value = (CommissionAltInitialBondsQuery.Data) obj;
        jsonWriter.name("commissionAlt");
        Adapter adapter = new ObjectAdapter<>(CommissionTotalsAdapter.INSTANCE, false);
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        CommissionAltInitialBondsQuery.CommissionAlt commissionAlt = value.commissionAlt;
        // Null is written explicitly, so the name written above is always followed by a value.
        if (commissionAlt == null) {
            jsonWriter.nullValue();
        } else {
            adapter.toJson(jsonWriter, customScalarAdapters, commissionAlt);
        }
    }
}
