/*
 * Converts one dividend record between JSON and InstrumentDetailQuery.DividendDatum by reading
 * eight known names into nullable locals and writing them back in the same fixed order. Only
 * payStock and dividendRate are decimals, and every date field is read as a plain string. The
 * reader must already be inside the JSON object, and the writer must be inside an open one.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.instrument.data.impl.data.InstrumentDetailQuery;
import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DividendAdapter implements Adapter<InstrumentDetailQuery.DividendDatum> {
    public static final DividendAdapter INSTANCE = new DividendAdapter();
    /**
     * Each index in this list is the case label fromJson uses for that name, so list entries and
     * switch cases must change together.
     */
    public static final List<String> DIVIDEND_FIELD_NAMES = CollectionsKt.listOf(
            "isin",
            "declaredPayDateNominee",
            "declaredPayDate",
            "periodShortName",
            "payStock",
            "dividendRate",
            "dividendCurrency",
            "listDividendDate"
    );

    @Override
    public InstrumentDetailQuery.DividendDatum fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Because these start as null, a record missing any of the names still builds, and that
        // field is simply null.
        String isin = null;
        String declaredPayDateNominee = null;
        String declaredPayDate = null;
        String periodShortName = null;
        BigDecimal payStock = null;
        BigDecimal dividendRate = null;
        String dividendCurrency = null;
        String listDividendDate = null;

        while (true) {
            // Any selectName result other than 0..7 stops reading and returns the record built so
            // far.
            switch (reader.selectName(DIVIDEND_FIELD_NAMES)) {
                case 0: isin = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 1: declaredPayDateNominee = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 2: declaredPayDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 3: periodShortName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                // payStock and dividendRate go through NullableAdapter so that a JSON null becomes
                // a null BigDecimal instead of reaching BigDecimalAdapter.
                case 4: payStock = new NullableAdapter<>(BigDecimalAdapter.INSTANCE).fromJson(reader, customScalarAdapters); break;
                case 5: dividendRate = new NullableAdapter<>(BigDecimalAdapter.INSTANCE).fromJson(reader, customScalarAdapters); break;
                case 6: dividendCurrency = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 7: listDividendDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                default:
                    // Values go to the constructor in list order; most are Strings, so a misplaced
                    // argument would compile without warning.
                    return new InstrumentDetailQuery.DividendDatum(
                            isin,
                            declaredPayDateNominee,
                            declaredPayDate,
                            periodShortName,
                            payStock,
                            dividendRate,
                            dividendCurrency,
                            listDividendDate
                    );
            }
        }
    }

    /**
     * All eight names are always written, with JSON null for unset values, so the shape of the
     * output does not depend on which fields are filled.
     */
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, InstrumentDetailQuery.DividendDatum value) throws IOException {
        writer.name("isin");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getIsin());

        writer.name("declaredPayDateNominee");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getDeclaredPayDateNominee());

        writer.name("declaredPayDate");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getDeclaredPayDate());

        writer.name("periodShortName");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPeriodShortName());

        writer.name("payStock");
        new NullableAdapter<>(BigDecimalAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getPayStock());

        writer.name("dividendRate");
        new NullableAdapter<>(BigDecimalAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getDividendRate());

        writer.name("dividendCurrency");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getDividendCurrency());

        writer.name("listDividendDate");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getListDividendDate());
    }
}
