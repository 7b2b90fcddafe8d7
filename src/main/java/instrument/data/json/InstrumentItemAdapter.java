/*
 * Converts one entry of the instruments list into InstrumentNameQuery.Instrument2 and back.
 * fromJson collects five optional strings and a nested companyData object, which it hands to
 * BasicNameAdapter through an ObjectAdapter, and builds the result once no listed key remains.
 * toJson writes the same six keys with explicit nulls. InstrumentsListAdapter applies this adapter
 * to each non-null list element, and neither method opens or closes the object itself.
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
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class InstrumentItemAdapter implements Adapter {
    public static final InstrumentItemAdapter INSTANCE;
    public static final List<String> FIELD_NAMES;

    static {
        InstrumentItemAdapter instance = new InstrumentItemAdapter();
        INSTANCE = instance;
        // Case numbers in fromJson follow this order: classcode 0, ticker 1, exchange 2,
        // mainTypeName 3, companyData 4 and name 5. Moving a name here without updating the switch
        // sends values into the wrong fields.
        FIELD_NAMES = CollectionsKt.listOf(new String[]{"classcode", "ticker", "exchange", "mainTypeName", "companyData", "name"});
    }

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String classCode = null;
        String ticker = null;
        String exchange = null;
        String mainTypeName = null;
        InstrumentNameQuery.CompanyData2 companyData = null;
        String name = null;

        while(true) {
            // A key that never arrives leaves its local null, and one that repeats keeps its last
            // value; for example, {"ticker": "A", "ticker": "B"} yields ticker "B".
            switch(reader.selectName(FIELD_NAMES)) {
            case 0:
                classCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 1:
                ticker = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 2:
                exchange = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 3:
                mainTypeName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            case 4: {
                // ObjectAdapter wraps BasicNameAdapter because that adapter reads only the fields
                // inside an object. The peek below handles a null companyData before the wrapper
                // runs.
                ObjectAdapter companyDataAdapter = new ObjectAdapter<>(BasicNameAdapter.INSTANCE, false);
                // An adapter that already accepts null must not be wrapped again
                if ((Object) companyDataAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // Consuming the null with nextNull keeps the reader aligned on the next key.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    companyData = null;
                } else {
                    companyData = (InstrumentNameQuery.CompanyData2) companyDataAdapter.fromJson(reader, customScalarAdapters);
                }
                break;
            }
            case 5:
                name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                break;
            // Any selectName result outside 0 to 5 stops reading and builds the result from
            // whatever was collected.
            default:
                return new InstrumentNameQuery.Instrument2(classCode, ticker, exchange, mainTypeName, companyData, name);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Anything other than an InstrumentNameQuery.Instrument2 fails this cast with
        // ClassCastException.
        InstrumentNameQuery.Instrument2 instrument = (InstrumentNameQuery.Instrument2)value;
        writer.name("classcode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getClasscode());
        writer.name("ticker");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getTicker());
        writer.name("exchange");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getExchange());
        writer.name("mainTypeName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getMainTypeName());
        writer.name("companyData");
        ObjectAdapter companyDataAdapter = new ObjectAdapter<>(BasicNameAdapter.INSTANCE, false);
        if ((Object) companyDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // A null companyData is written as JSON null rather than handed on, so from here
        // BasicNameAdapter receives a CompanyData2 only when one is present.
        if (instrument.getCompanyData() == null) {
            writer.nullValue();
        } else {
            companyDataAdapter.toJson(writer, customScalarAdapters, instrument.getCompanyData());
        }
        writer.name("name");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.getName());
    }
}
