package app.adapters;

import a7.d_2;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.TariffInfoQuery;

import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.l_2;
import apollo.json.adapter.o_2;
import apollo.json.adapter.p;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes TariffInfoQuery.Tariff2, which holds only the tariffs list.
 */
public final class TariffListAdapter implements a_2 {
    public static final TariffListAdapter INSTANCE = new TariffListAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("tariffs");


    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        List tariffs = null;
        // The loop runs only while the next known name is tariffs (index 0), and any other result
        // stops it. If the key never appears, Tariff2 gets a null list. A repeated key keeps its
        // last value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            p adapter = b_2.a(TariffAdapter2.INSTANCE);
            l_2 listAdapter = new l_2<>(new o_2<>(adapter));
            if ((Object) listAdapter instanceof o_2)
                throw new IllegalStateException("The adapter is already nullable".toString());
            // A JSON null keeps tariffs null. Otherwise each element is read through
            // TariffAdapter2.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.j();
                tariffs = null;
            } else {
                tariffs = (List) listAdapter.fromJson(reader, customScalarAdapters);
            }
        }
        return new TariffInfoQuery.Tariff2(tariffs);
    }

    @Override
    public void toJson(d_2 writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        TariffInfoQuery.Tariff2 mAdapterTariff2 = (TariffInfoQuery.Tariff2) value;
        writer.name("tariffs");
        l_2 mListAdapter = new l_2<>(new o_2<>(b_2.a(TariffAdapter2.INSTANCE)));
        if ((Object) mListAdapter instanceof o_2)
            throw new IllegalStateException("The adapter is already nullable".toString());
        // A null list is still written under the tariffs key as a JSON null.
        if (mAdapterTariff2.tariffs == null) {
            writer.nullValue();
        } else {
            mListAdapter.toJson(writer, customScalarAdapters, mAdapterTariff2.tariffs);
        }
    }

}
