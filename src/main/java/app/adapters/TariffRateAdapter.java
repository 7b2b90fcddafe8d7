/*
 * Converts a volume tier into a TariffInfoQuery.ForVolume, and back. The tier has optional
 * minVolume and maxVolume bounds, a tariffRate and a volumePeriodType. The bounds are handled by
 * MinVolumeAdapter and MaxVolumeAdapter and the rate by PriceRangeAdapter, each wrapped in
 * ObjectAdapter to deal with the nested braces, while volumePeriodType is a plain string. Only the
 * two bounds get explicit null handling, on both the read and the write side.
 */
package app.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.TariffInfoQuery;


import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TariffRateAdapter implements Adapter {
    public static final TariffRateAdapter INSTANCE = new TariffRateAdapter();
    /**
     * Indexes 0 to 3 in this list are the switch cases in fromJson, so the two must change
     * together.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"minVolume", "maxVolume", "tariffRate", "volumePeriodType"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Absent keys leave their locals null, and for a repeated key the later value replaces the
        // earlier one.
        TariffInfoQuery.MinVolume minVolume = null;
        TariffInfoQuery.MaxVolume maxVolume = null;
        TariffInfoQuery.TariffRate tariffRate = null;
        String volumePeriodType = null;
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            switch (index) {
                case 0 -> {
                    // The wrapper is created fresh each time the key is read. The false argument
                    // selects ObjectAdapter's unbuffered mode.
                    ObjectAdapter minVolumeAdapter = new ObjectAdapter<>(MinVolumeAdapter.INSTANCE, false);
                    // This throws IllegalStateException if the wrapper is already nullable,
                    // because the null check just below would then be doubled.
                    if ((Object) minVolumeAdapter instanceof NullableAdapter)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    // A JSON null bound is consumed here and stored as null, so MinVolumeAdapter
                    // only receives non-null tokens.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        minVolume = null;
                    } else {
                        minVolume = (TariffInfoQuery.MinVolume) minVolumeAdapter.fromJson(reader, customScalarAdapters);
                    }
                }
                case 1 -> {
                    ObjectAdapter adapter = new ObjectAdapter<>(MaxVolumeAdapter.INSTANCE, false);
                    if ((Object) adapter instanceof NullableAdapter)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    // The upper bound is handled the same way: a JSON null is consumed and stored
                    // as null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        maxVolume = null;
                    } else {
                        maxVolume = (TariffInfoQuery.MaxVolume) adapter.fromJson(reader, customScalarAdapters);
                    }
                }
                // tariffRate has no null branch, so its token goes straight to the
                // PriceRangeAdapter wrapper.
                case 2 -> tariffRate = (TariffInfoQuery.TariffRate) new ObjectAdapter<>(PriceRangeAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                case 3 -> {
                    Adapter stringAdapter = Adapters.StringAdapter;
                    // volumePeriodType is read with nextString and has no null branch.
                    volumePeriodType = reader.nextString();
                }
                // Any index outside 0 to 3 ends the read and returns the tier built so far. For
                // {"volumePeriodType":"P"} that is ForVolume(null, null, null, "P").
                default -> {
                    return new TariffInfoQuery.ForVolume(minVolume, maxVolume, tariffRate, volumePeriodType);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        TariffInfoQuery.ForVolume forVolume = (TariffInfoQuery.ForVolume) value;
        // Keys are written in FIELD_NAMES order.
        writer.name("minVolume");
        ObjectAdapter minVolumeAdapter = new ObjectAdapter<>(MinVolumeAdapter.INSTANCE, false);
        if ((Object) minVolumeAdapter instanceof NullableAdapter)
            throw new IllegalStateException("The adapter is already nullable".toString());
        // A null bound becomes an explicit JSON null, so the minVolume key is still written.
        if (forVolume.getMinVolume() == null) {
            writer.nullValue();
        } else {
            minVolumeAdapter.toJson(writer, customScalarAdapters, forVolume.getMinVolume());
        }
        writer.name("maxVolume");
        ObjectAdapter maxVolumeAdapter = new ObjectAdapter<>(MaxVolumeAdapter.INSTANCE, false);
        if ((Object) maxVolumeAdapter instanceof NullableAdapter)
            throw new IllegalStateException("The adapter is already nullable".toString());
        // The same applies to maxVolume: a null bound is written as JSON null.
        if (forVolume.getMaxVolume() == null) {
            writer.nullValue();
        } else {
            maxVolumeAdapter.toJson(writer, customScalarAdapters, forVolume.getMaxVolume());
        }
        writer.name("tariffRate");
        // tariffRate and volumePeriodType are written without null checks, matching how fromJson
        // reads them.
        new ObjectAdapter<>(PriceRangeAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, forVolume.getTariffRate());
        writer.name("volumePeriodType");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, forVolume.getVolumePeriodType());
    }
}
