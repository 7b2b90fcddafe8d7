/*
 * Reads and writes one tariff entry, a TariffInfoQuery.TariffItem, from a JSON object with eight
 * keys: a code, a name, two flags, a status, a start date and two lists. Scalars use Apollo's
 * built-in string and boolean adapters. Elements of accessRules go through KeyValueAdapter and
 * elements of commissions through OperationParamsAdapter. Each list is built as ListAdapter over
 * NullableAdapter over ObjectAdapter, so it may hold null entries. TariffListAdapter uses this
 * class for each element of its tariffs array.
 */
package app.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.TariffInfoQuery;


import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TariffAdapter2 implements Adapter {
    public static final TariffAdapter2 INSTANCE = new TariffAdapter2();
    /**
     * The switch in fromJson uses these positions, 0 for tariffCode through 7 for commissions.
     * Reordering the list without changing the cases would store values in the wrong fields.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"tariffCode", "tariffName", "isPublic", "isAvailable", "status", "startDate", "accessRules", "commissions"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Every field starts null, so an absent key leaves it null, and for a repeated key the
        // later value wins.
        String tariffCode = null, tariffName = null, status = null, startDate = null;
        Boolean isPublic = null, isAvailable = null;
        List accessRules = null, commissions = null;
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            switch (index) {
                case 0 -> {
                    Adapter stringAdapter = Adapters.StringAdapter;
                    // tariffCode is read with nextString directly, with no null branch.
                    tariffCode = reader.nextString();
                }
                // tariffName, status and startDate all go through Adapters.NullableStringAdapter, and isPublic and
                // isAvailable through Adapters.NullableBooleanAdapter. None of these has a local null branch.
                case 1 -> tariffName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                case 2 -> isPublic = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                case 3 -> isAvailable = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                case 4 -> status = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                case 5 -> startDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                // A JSON null leaves accessRules null. Otherwise each element is read through
                // KeyValueAdapter, wrapped in Adapters.StringAdapter, NullableAdapter and ListAdapter.
                case 6 -> {
                    // A new adapter chain is built each time this key is read. ObjectAdapter reads
                    // one element object, NullableAdapter admits null elements, and ListAdapter
                    // reads the array.
                    ObjectAdapter adapter = new ObjectAdapter<>(KeyValueAdapter.INSTANCE, false);
                    ListAdapter listAdapter = new ListAdapter<>(new NullableAdapter<>(adapter));
                    // This throws IllegalStateException if the list adapter is itself nullable,
                    // since the explicit check below already handles a null list.
                    if ((Object) listAdapter instanceof NullableAdapter)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        accessRules = null;
                    } else {
                        // For example, [{...}, null] yields a two-element list whose second entry
                        // is null.
                        accessRules = (List) listAdapter.fromJson(reader, customScalarAdapters);
                    }
                }
                // commissions follows the same pattern, with OperationParamsAdapter reading each
                // element.
                case 7 -> {
                    ObjectAdapter adapter = new ObjectAdapter<>(OperationParamsAdapter.INSTANCE, false);
                    ListAdapter listAdapter = new ListAdapter<>(new NullableAdapter<>(adapter));
                    if ((Object) listAdapter instanceof NullableAdapter)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    // A JSON null for the whole array becomes a null list, not an empty one.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        commissions = null;
                    } else {
                        commissions = (List) listAdapter.fromJson(reader, customScalarAdapters);
                    }
                }
                // Any index outside 0 to 7 ends the loop and builds the item from the fields read
                // so far.
                default -> {return new TariffInfoQuery.TariffItem(tariffCode, tariffName, isPublic, isAvailable, status, startDate, accessRules,
                        commissions);}
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Keys are written in FIELD_NAMES order, so the output mirrors what fromJson expects.
        TariffInfoQuery.TariffItem tariffItem = (TariffInfoQuery.TariffItem) value;
        writer.name("tariffCode");
        // tariffCode is written through Adapters.StringAdapter, not Adapters.NullableStringAdapter, and has no null branch here.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, tariffItem.getTariffCode());
        writer.name("tariffName");
        // NullableStringAdapter writes null values itself, so tariffName, status and startDate
        // need no branch here.
        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, tariffItem.getTariffName());
        writer.name("isPublic");
        // One boolean adapter reference serves both isPublic and isAvailable.
        NullableAdapter<Boolean> nullableBooleanAdapter = Adapters.NullableBooleanAdapter;
        nullableBooleanAdapter.toJson(writer, customScalarAdapters, tariffItem.isPublic());
        writer.name("isAvailable");
        nullableBooleanAdapter.toJson(writer, customScalarAdapters, tariffItem.isAvailable());
        writer.name("status");
        nullableStringAdapter.toJson(writer, customScalarAdapters, tariffItem.getStatus());
        writer.name("startDate");
        nullableStringAdapter.toJson(writer, customScalarAdapters, tariffItem.getStartDate());
        writer.name("accessRules");
        // The write chain mirrors the read chain in fromJson, so null elements inside the list are
        // written as JSON nulls.
        ListAdapter mListAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(
                KeyValueAdapter.INSTANCE, false)));
        if ((Object) mListAdapter instanceof NullableAdapter)
            throw new IllegalStateException("The adapter is already nullable".toString());
        // A null list is written as an explicit JSON null, which keeps the accessRules key in the
        // output.
        if (tariffItem.getAccessRules() == null) {
            writer.nullValue();
        } else {
            mListAdapter.toJson(writer, customScalarAdapters, tariffItem.getAccessRules());
        }
        writer.name("commissions");
        // commissions uses the same structure, with OperationParamsAdapter writing each element.
        ListAdapter mListAdapter2 = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(
                OperationParamsAdapter.INSTANCE, false)));
        if ((Object) mListAdapter2 instanceof NullableAdapter)
            throw new IllegalStateException("The adapter is already nullable".toString());
        // As with accessRules, a null list is written as JSON null rather than skipped.
        if (tariffItem.getCommissions() == null) {
            writer.nullValue();
        } else {
            mListAdapter2.toJson(writer, customScalarAdapters, tariffItem.getCommissions());
        }
    }

}
