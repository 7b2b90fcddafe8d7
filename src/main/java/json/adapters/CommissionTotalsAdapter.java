/*
 * Apollo adapter for the CommissionAlt object, which holds two nullable BigDecimal fields. Reading
 * walks the object's names with selectName and fills whichever field matches using
 * BigDecimalAdapter. It builds the result once a name outside the list or the object's end is
 * reached. Writing emits both fields in a fixed order, with JSON null for missing values.
 */
package json.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import commission.alt.bonds.CommissionAltInitialBondsQuery;

import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CommissionTotalsAdapter implements Adapter {
    public static final CommissionTotalsAdapter INSTANCE = new CommissionTotalsAdapter();
    /**
     * The list order sets the indexes that selectName returns: 0 is commissionBigDecimal and 1 is
     * totalSumBigDecimal, matching the branches below.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"commissionBigDecimal", "totalSumBigDecimal"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        BigDecimal bigDecimalFromJson = null;
        BigDecimal bigDecimalFromJson2 = null;
        // Fields may arrive in any order, and a repeated name overwrites its earlier value; the
        // loop leaves only through the return or a thrown exception.
        while (true) {
            int fieldIndex = jsonReader.selectName(FIELD_NAMES);
            JsonReader.Token nullToken = JsonReader.Token.NULL;
            if (fieldIndex == 0) {
                Adapter adapter = BigDecimalAdapter.INSTANCE;
                Adapter defaultAdapter = Adapters.AnyAdapter;
                if (!(adapter instanceof NullableAdapter)) {
                    JsonReader.Token tokenPeek = jsonReader.peek();
                    // Null is consumed here with nextNull because BigDecimalAdapter is used as
                    // non-nullable; the field stays null.
                    if (tokenPeek == nullToken) {
                        jsonReader.nextNull();
                        bigDecimalFromJson = null;
                    } else {
                        bigDecimalFromJson = (BigDecimal) adapter.fromJson(jsonReader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            } else {
                // Any index other than 0 or 1 ends reading. For example, for an object listing
                // totalSumBigDecimal then commissionBigDecimal, index 1 fills the total and index
                // 0 the commission, and the next call returns another index, so the pair is
                // returned.
                if (fieldIndex != 1) {
                    // A field that never appeared stays null in the result.
                    return new CommissionAltInitialBondsQuery.CommissionAlt(bigDecimalFromJson, bigDecimalFromJson2);
                }
                Adapter adapter2 = BigDecimalAdapter.INSTANCE;
                Adapter defaultAdapter2 = Adapters.AnyAdapter;
                if (!(adapter2 instanceof NullableAdapter)) {
                    JsonReader.Token tokenPeek2 = jsonReader.peek();
                    if (tokenPeek2 == nullToken) {
                        jsonReader.nextNull();
                        bigDecimalFromJson2 = null;
                    } else {
                        bigDecimalFromJson2 = (BigDecimal) adapter2.fromJson(jsonReader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        CommissionAltInitialBondsQuery.CommissionAlt value = (CommissionAltInitialBondsQuery.CommissionAlt) obj;
        jsonWriter.name("commissionBigDecimal");
        Adapter adapter = BigDecimalAdapter.INSTANCE;
        Adapter defaultAdapter = Adapters.AnyAdapter;
        // The nullability check is computed once, and the same adapter serves both fields.
        boolean notNullable = !(adapter instanceof NullableAdapter);
        if (!notNullable) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        BigDecimal bigDecimal = value.commissionBigDecimal;
        // A null value is written as JSON null, so both names always appear in the output.
        if (bigDecimal == null) {
            jsonWriter.nullValue();
        } else {
            adapter.toJson(jsonWriter, customScalarAdapters, bigDecimal);
        }
        jsonWriter.name("totalSumBigDecimal");
        if (!notNullable) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        BigDecimal totalSum = value.totalSumBigDecimal;
        if (totalSum == null) {
            jsonWriter.nullValue();
        } else {
            adapter.toJson(jsonWriter, customScalarAdapters, totalSum);
        }
    }
}
