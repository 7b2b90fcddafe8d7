package app.adapters;

import a7.d_2;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.TariffInfoQuery;

import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.o_2;
import apollo.json.adapter.p;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes TariffInfoQuery.ForVolume. The single shared INSTANCE keeps no state between
 * calls.
 */
public final class TariffRateAdapter implements a_2 {
    public static final TariffRateAdapter INSTANCE = new TariffRateAdapter();
    /**
     * A name's position here is its case number in fromJson. Reordering this list without changing
     * the switch would assign values to the wrong fields.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"minVolume", "maxVolume", "tariffRate", "volumePeriodType"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        TariffInfoQuery.MinVolume minVolume = null;
        TariffInfoQuery.MaxVolume maxVolume = null;
        TariffInfoQuery.TariffRate tariffRate = null;
        String volumePeriodType = null;
        // Reads one known field per pass. A field missing from the input stays null, and a field
        // that appears twice keeps its last value.
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            switch (index) {
                case 0 -> {
                    p minVolumeAdapter = b_2.a(MinVolumeAdapter.INSTANCE);
                    if ((Object) minVolumeAdapter instanceof o_2)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    // A JSON null is handled here, so minVolume stays null and MinVolumeAdapter is
                    // never called.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        minVolume = null;
                    } else {
                        minVolume = (TariffInfoQuery.MinVolume) minVolumeAdapter.fromJson(reader, customScalarAdapters);
                    }
                }
                case 1 -> {
                    p adapter = b_2.a(MaxVolumeAdapter.INSTANCE);
                    if ((Object) adapter instanceof o_2)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        maxVolume = null;
                    } else {
                        maxVolume = (TariffInfoQuery.MaxVolume) adapter.fromJson(reader, customScalarAdapters);
                    }
                }
                // tariffRate has no null branch, so whatever token comes next goes to the wrapped
                // PriceRangeAdapter.
                case 2 -> tariffRate = (TariffInfoQuery.TariffRate) b_2.a(PriceRangeAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                case 3 -> {
                    a_2 stringAdapter = b_2.a;
                    volumePeriodType = reader.q0();
                }
                // Any index outside 0..3 ends the object and builds ForVolume from the values
                // gathered so far.
                default -> {
                    return new TariffInfoQuery.ForVolume(minVolume, maxVolume, tariffRate, volumePeriodType);
                }
            }
        }
    }

    @Override
    public void toJson(d_2 writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Fields are written in FIELD_NAMES order. When minVolume or maxVolume is null, the key is
        // still written with an explicit JSON null.
        TariffInfoQuery.ForVolume forVolume = (TariffInfoQuery.ForVolume) value;
        writer.name("minVolume");
        p minVolumeAdapter = b_2.a(MinVolumeAdapter.INSTANCE);
        if ((Object) minVolumeAdapter instanceof o_2)
            throw new IllegalStateException("The adapter is already nullable".toString());
        if (forVolume.minVolume == null) {
            writer.nullValue();
        } else {
            minVolumeAdapter.toJson(writer, customScalarAdapters, forVolume.minVolume);
        }
        writer.name("maxVolume");
        p maxVolumeAdapter = b_2.a(MaxVolumeAdapter.INSTANCE);
        if ((Object) maxVolumeAdapter instanceof o_2)
            throw new IllegalStateException("The adapter is already nullable".toString());
        if (forVolume.maxVolume == null) {
            writer.nullValue();
        } else {
            maxVolumeAdapter.toJson(writer, customScalarAdapters, forVolume.maxVolume);
        }
        writer.name("tariffRate");
        // tariffRate is written without a null check.
        b_2.a(PriceRangeAdapter.INSTANCE).toJson(writer, customScalarAdapters, forVolume.tariffRate);
        writer.name("volumePeriodType");
        a_2 stringAdapter = b_2.a;
        stringAdapter.toJson(writer, customScalarAdapters, forVolume.volumePeriodType);
    }
}
