/*
 * Maps one coupon entry, a payDate string and a payPerBond amount, between JSON and
 * InstrumentStaticDataQuery.CouponDatum. fromJson accepts the two names in any order, and a later
 * duplicate overwrites an earlier one. toJson emits payDate and then payPerBond. The date stays a
 * nullable string, and only the amount goes through BigDecimalAdapter; a JSON null becomes a null
 * field in both directions.
 */
package app.bond.json;

import app.bond.model.InstrumentStaticDataQuery;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;

import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CouponAdapter implements Adapter {
    public static final CouponAdapter instance = new CouponAdapter();
    /**
     * Index 0 is payDate and index 1 is payPerBond, and the branches in fromJson depend on this
     * order.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf("payDate", "payPerBond");

    @Override // apollo.json.adapter.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String payDate = null;
        BigDecimal bigDecimal = null;
        while (true) {
            int index = reader.selectName(fieldNames);
            // An index other than 0 or 1 ends the object. For example, a body holding only payDate
            // yields a CouponDatum whose amount is null.
            if (index != 0) {
                if (index != 1) {
                    return new InstrumentStaticDataQuery.CouponDatum(payDate, bigDecimal);
                }
                Adapter jsonAdapter = BigDecimalAdapter.INSTANCE;
                // reading a field of Adapters initializes that class
                Adapter unused = Adapters.StringAdapter;
                if (!(jsonAdapter instanceof NullableAdapter)) {
                    // Consuming the null with nextNull keeps the reader in step before the next
                    // selectName call, and BigDecimalAdapter is called only for non-null tokens.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        bigDecimal = null;
                    } else {
                        bigDecimal = (BigDecimal) jsonAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            } else {
                // NullableStringAdapter handles a JSON null itself, so no peek is needed for the
                // date.
                payDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override // apollo.json.adapter.Adapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentStaticDataQuery.CouponDatum value = (InstrumentStaticDataQuery.CouponDatum) obj;
        writer.name("payDate");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPayDate());
        writer.name("payPerBond");
        Adapter jsonAdapter = BigDecimalAdapter.INSTANCE;
        // As in fromJson, this path requires a bare BigDecimalAdapter. A null amount is written as
        // explicit JSON null so that payPerBond, written just above, has a value.
        if (!(jsonAdapter instanceof NullableAdapter)) {
            BigDecimal bigDecimal = value.getPayPerBond();
            if (bigDecimal == null) {
                writer.nullValue();
                return;
            } else {
                jsonAdapter.toJson(writer, customScalarAdapters, bigDecimal);
                return;
            }
        }
        throw new IllegalStateException("The adapter is already nullable".toString());
    }
}
