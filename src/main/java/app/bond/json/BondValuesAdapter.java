/*
 * Converts the JSON object holding bondFaceValue and accruedInterest into an
 * InstrumentMarketDataQuery.BondData2, and back again, using BigDecimalAdapter for both numbers.
 * fromJson accepts the names in any order. toJson writes bondFaceValue before accruedInterest.
 * MarketDataAdapter reaches this class through an ObjectAdapter, which opens and closes the
 * surrounding object, so this code handles only the fields inside it. A JSON null or a missing
 * field leaves the matching value null.
 */
package app.bond.json;

import app.bond.model.InstrumentMarketDataQuery;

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

public final class BondValuesAdapter implements Adapter {
    /**
     * Shared instance. The class has no instance fields, so one object can serve every reader and
     * writer.
     */
    public static final BondValuesAdapter instance = new BondValuesAdapter();
    /**
     * Order matters here: selectName returns a position in this list, so index 0 means
     * bondFaceValue and 1 means accruedInterest. Reordering the list requires swapping the
     * branches in fromJson.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf("bondFaceValue", "accruedInterest");

    @Override // apollo.json.adapter.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        BigDecimal bondFaceValue = null;
        BigDecimal accruedInterest = null;
        // One pass per recognised name. A repeated name overwrites the earlier value, so the last
        // occurrence wins.
        while (true) {
            int index = reader.selectName(fieldNames);
            JsonReader.Token token = JsonReader.Token.NULL;
            // Any index other than 0 or 1 ends the loop and builds the result from whatever was
            // read, and fields never seen stay null. Example: for accruedInterest null followed by
            // bondFaceValue 1000, the first pass takes index 1 and stores null. The second takes
            // index 0 and stores 1000 through BigDecimalAdapter. The next index falls outside the
            // list and yields BondData2(1000, null).
            if (index != 0) {
                if (index != 1) {
                    return new InstrumentMarketDataQuery.BondData2(bondFaceValue, accruedInterest);
                }
                Adapter jsonAdapter = BigDecimalAdapter.INSTANCE;
                // reading a field of Adapters initializes that class
                Adapter unused = Adapters.StringAdapter;
                // The inline null branch below is used only while BigDecimalAdapter is bare. If it
                // were already a NullableAdapter, this throws IllegalStateException instead.
                if (!(jsonAdapter instanceof NullableAdapter)) {
                    if (reader.peek() == token) {
                        // nextNull consumes the null token, so the following selectName starts at
                        // the next name rather than on this value.
                        reader.nextNull();
                        accruedInterest = null;
                    } else {
                        accruedInterest = (BigDecimal) jsonAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            } else {
                Adapter faceValueAdapter = BigDecimalAdapter.INSTANCE;
                Adapter unused = Adapters.StringAdapter;
                if (!(faceValueAdapter instanceof NullableAdapter)) {
                    if (reader.peek() == token) {
                        reader.nextNull();
                        bondFaceValue = null;
                    } else {
                        bondFaceValue = (BigDecimal) faceValueAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override // apollo.json.adapter.Adapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        // The cast throws ClassCastException for anything other than a BondData2.
        InstrumentMarketDataQuery.BondData2 value = (InstrumentMarketDataQuery.BondData2) obj;
        writer.name("bondFaceValue");
        Adapter jsonAdapter = BigDecimalAdapter.INSTANCE;
        Adapter unused = Adapters.StringAdapter;
        if (!(jsonAdapter instanceof NullableAdapter)) {
            BigDecimal bigDecimal = value.getBondFaceValue();
            // A null field is written as an explicit JSON null rather than omitted, so the name
            // written just above still gets a value.
            if (bigDecimal == null) {
                writer.nullValue();
            } else {
                jsonAdapter.toJson(writer, customScalarAdapters, bigDecimal);
            }
            writer.name("accruedInterest");
            if (!(jsonAdapter instanceof NullableAdapter)) {
                BigDecimal accruedInterest = value.getAccruedInterest();
                if (accruedInterest == null) {
                    writer.nullValue();
                    return;
                } else {
                    jsonAdapter.toJson(writer, customScalarAdapters, accruedInterest);
                    return;
                }
            }
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        throw new IllegalStateException("The adapter is already nullable".toString());
    }
}
