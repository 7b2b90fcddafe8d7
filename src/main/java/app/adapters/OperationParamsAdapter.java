/*
 * Decodes a six-field commission entry into TariffInfoQuery.Commission and encodes it back in a
 * fixed order. The two strings are read inline. The nested shapes each go to their own adapter:
 * each forVolume element to TariffRateAdapter, forOperation to ValueAdapter, forPeriod to
 * PeriodValueAdapter and each additionalParams element to TypeValueAdapter. Every nested adapter
 * is wrapped in ObjectAdapter, so it runs inside an object that is already opened for it. A null
 * token for a whole field is consumed before any nested adapter is called.
 */
package app.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import tariff.query.TariffInfoQuery;

public final class OperationParamsAdapter implements Adapter {
    public static final OperationParamsAdapter INSTANCE = new OperationParamsAdapter();
    /**
     * The position of each name is the index that fromJson branches on: 0 operation, 1
     * operationName, 2 forVolume, 3 forOperation, 4 forPeriod and 5 additionalParams. Reordering
     * this list without changing the branches would store values in the wrong fields.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("operation", "operationName", "forVolume", "forOperation", "forPeriod", "additionalParams");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String operation = null;
        String operationName = null;
        List forVolume = null;
        TariffInfoQuery.ForOperation forOperation = null;
        TariffInfoQuery.ForPeriod forPeriod = null;
        List additionalParams = null;
        while (true) {
            // Each pass reads exactly one field. A repeated key overwrites the earlier value, and
            // any field that never appears stays null in the Commission.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index == 1) {
                    // operationName is read with Adapters.NullableStringAdapter, not with the q0 string read used for
                    // operation.
                    operationName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                } else if (index == 2) {
                    // forVolume is an array whose elements may each be null. NullableAdapter
                    // passes a null element through and hands any other element to
                    // TariffRateAdapter. For example, [null, {...}] gives a two-element list whose
                    // first entry is null.
                    ListAdapter adapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(TariffRateAdapter.INSTANCE, false)));
                    if ((Object) adapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // A null in place of the whole array is consumed here and leaves forVolume
                    // null. This differs from an empty array, which ListAdapter turns into an
                    // empty list.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        forVolume = null;
                    } else {
                        forVolume = (List) adapter.fromJson(reader, customScalarAdapters);
                    }
                } else if (index == 3) {
                    ObjectAdapter adapter = new ObjectAdapter<>(ValueAdapter.INSTANCE, false);
                    if ((Object) adapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // A null forOperation is consumed here, so ValueAdapter, which has no null
                    // check of its own, only ever sees an object.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        forOperation = null;
                    } else {
                        forOperation = (TariffInfoQuery.ForOperation) adapter.fromJson(reader, customScalarAdapters);
                    }
                } else if (index == 4) {
                    ObjectAdapter adapter = new ObjectAdapter<>(PeriodValueAdapter.INSTANCE, false);
                    if ((Object) adapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // This is the same guard for forPeriod, which keeps null tokens away from
                    // PeriodValueAdapter.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        forPeriod = null;
                    } else {
                        forPeriod = (TariffInfoQuery.ForPeriod) adapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    // Any index outside 0 to 5 means no listed name comes next. This branch is the
                    // only way out of the loop, and it builds the result from whatever was
                    // collected.
                    if (index != 5) {
                        return new TariffInfoQuery.Commission(operation, operationName, forVolume, forOperation, forPeriod, additionalParams);
                    }
                    // Each additionalParams element may be null and is otherwise decoded by
                    // TypeValueAdapter. This mirrors the forVolume stack.
                    ListAdapter adapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(TypeValueAdapter.INSTANCE, false)));
                    if ((Object) adapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        additionalParams = null;
                    } else {
                        additionalParams = (List) adapter.fromJson(reader, customScalarAdapters);
                    }
                }
            } else {
                // operation is read as a plain string. It is the only field here read without a
                // null-token check or a nullable adapter.
                operation = reader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object object) throws IOException {
        // All six names are written on every call, in list order. Nullable fields that are absent
        // become an explicit JSON null rather than being omitted.
        TariffInfoQuery.Commission value = (TariffInfoQuery.Commission) object;
        jsonWriter.name("operation");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.getOperation());
        jsonWriter.name("operationName");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.getOperationName());
        jsonWriter.name("forVolume");
        // This rebuilds the same list-of-nullable-objects stack used when reading, so null
        // elements inside forVolume are written as null entries.
        ListAdapter forVolumeAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(TariffRateAdapter.INSTANCE, false)));
        if ((Object) forVolumeAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<TariffInfoQuery.ForVolume> forVolume = value.getForVolume();
        if (forVolume == null) {
            jsonWriter.nullValue();
        } else {
            forVolumeAdapter.toJson(jsonWriter, customScalarAdapters, forVolume);
        }
        jsonWriter.name("forOperation");
        ObjectAdapter forOperationAdapter = new ObjectAdapter<>(ValueAdapter.INSTANCE, false);
        if ((Object) forOperationAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        TariffInfoQuery.ForOperation forOperation = value.getForOperation();
        if (forOperation == null) {
            jsonWriter.nullValue();
        } else {
            forOperationAdapter.toJson(jsonWriter, customScalarAdapters, forOperation);
        }
        jsonWriter.name("forPeriod");
        ObjectAdapter forPeriodAdapter = new ObjectAdapter<>(PeriodValueAdapter.INSTANCE, false);
        if ((Object) forPeriodAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        TariffInfoQuery.ForPeriod forPeriod = value.getForPeriod();
        if (forPeriod == null) {
            jsonWriter.nullValue();
        } else {
            forPeriodAdapter.toJson(jsonWriter, customScalarAdapters, forPeriod);
        }
        jsonWriter.name("additionalParams");
        // This mirrors the read-side stack for additionalParams, so a list containing null
        // elements is written back element by element.
        ListAdapter additionalParamsAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(TypeValueAdapter.INSTANCE, false)));
        if ((Object) additionalParamsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<TariffInfoQuery.AdditionalParam> additionalParams = value.getAdditionalParams();
        if (additionalParams == null) {
            jsonWriter.nullValue();
        } else {
            additionalParamsAdapter.toJson(jsonWriter, customScalarAdapters, additionalParams);
        }
    }
}
