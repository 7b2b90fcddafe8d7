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
 * Reads and writes one TariffInfoQuery.TariffItem with eight fields.
 */
public final class TariffAdapter2 implements a_2 {
    public static final TariffAdapter2 INSTANCE = new TariffAdapter2();
    /**
     * A name's position here is its case number in fromJson, from 0 for tariffCode to 7 for
     * commissions. The list and the switch must stay in step.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"tariffCode", "tariffName", "isPublic", "isAvailable", "status", "startDate", "accessRules", "commissions"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String tariffCode = null, tariffName = null, status = null, startDate = null;
        Boolean isPublic = null, isAvailable = null;
        List accessRules = null, commissions = null;
        // A field missing from the input stays null. A repeated field keeps its last value.
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            switch (index) {
                case 0 -> {
                    a_2 stringAdapter = b_2.a;
                    tariffCode = reader.q0();
                }
                // tariffName, status and startDate all go through b_2.e, and isPublic and
                // isAvailable through b_2.g. None of these has a local null branch.
                case 1 -> tariffName = b_2.e.fromJson(reader, customScalarAdapters);
                case 2 -> isPublic = b_2.g.fromJson(reader, customScalarAdapters);
                case 3 -> isAvailable = b_2.g.fromJson(reader, customScalarAdapters);
                case 4 -> status = b_2.e.fromJson(reader, customScalarAdapters);
                case 5 -> startDate = b_2.e.fromJson(reader, customScalarAdapters);
                // A JSON null leaves accessRules null. Otherwise each element is read through
                // KeyValueAdapter, wrapped in b_2.a, o_2 and l_2.
                case 6 -> {
                    p adapter = b_2.a(KeyValueAdapter.INSTANCE);
                    l_2 listAdapter = new l_2<>(new o_2<>(adapter));
                    if ((Object) listAdapter instanceof o_2)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        accessRules = null;
                    } else {
                        accessRules = (List) listAdapter.fromJson(reader, customScalarAdapters);
                    }
                }
                // commissions follows the same rule, with OperationParamsAdapter as the element
                // adapter.
                case 7 -> {
                    p adapter = b_2.a(OperationParamsAdapter.INSTANCE);
                    l_2 listAdapter = new l_2<>(new o_2<>(adapter));
                    if ((Object) listAdapter instanceof o_2)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        commissions = null;
                    } else {
                        commissions = (List) listAdapter.fromJson(reader, customScalarAdapters);
                    }
                }
                // Any index outside 0..7 ends the object and builds the item from the values
                // gathered so far.
                default -> {return new TariffInfoQuery.TariffItem(tariffCode, tariffName, isPublic, isAvailable, status, startDate, accessRules,
                        commissions);}
            }
        }
    }

    @Override
    public void toJson(d_2 writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        TariffInfoQuery.TariffItem tariffItem = (TariffInfoQuery.TariffItem) value;
        writer.name("tariffCode");
        // tariffCode is written through b_2.a, not b_2.e, and has no null branch here.
        b_2.a.toJson(writer, customScalarAdapters, tariffItem.tariffCode);
        writer.name("tariffName");
        o_2<String> nullableStringAdapter = b_2.e;
        nullableStringAdapter.toJson(writer, customScalarAdapters, tariffItem.tariffName);
        writer.name("isPublic");
        o_2<Boolean> nullableBooleanAdapter = b_2.g;
        nullableBooleanAdapter.toJson(writer, customScalarAdapters, tariffItem.isPublic);
        writer.name("isAvailable");
        nullableBooleanAdapter.toJson(writer, customScalarAdapters, tariffItem.isAvailable);
        writer.name("status");
        nullableStringAdapter.toJson(writer, customScalarAdapters, tariffItem.status);
        writer.name("startDate");
        nullableStringAdapter.toJson(writer, customScalarAdapters, tariffItem.startDate);
        writer.name("accessRules");
        // Each list writes an explicit JSON null when it is null, so both keys are always written.
        l_2 mListAdapter = new l_2<>(new o_2<>(b_2.a(
                KeyValueAdapter.INSTANCE)));
        if ((Object) mListAdapter instanceof o_2)
            throw new IllegalStateException("The adapter is already nullable".toString());
        if (tariffItem.accessRules == null) {
            writer.nullValue();
        } else {
            mListAdapter.toJson(writer, customScalarAdapters, tariffItem.accessRules);
        }
        writer.name("commissions");
        l_2 mListAdapter2 = new l_2<>(new o_2<>(b_2.a(
                OperationParamsAdapter.INSTANCE)));
        if ((Object) mListAdapter2 instanceof o_2)
            throw new IllegalStateException("The adapter is already nullable".toString());
        if (tariffItem.commissions == null) {
            writer.nullValue();
        } else {
            mListAdapter2.toJson(writer, customScalarAdapters, tariffItem.commissions);
        }
    }

}
