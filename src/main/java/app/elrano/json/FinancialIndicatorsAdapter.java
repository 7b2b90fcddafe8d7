/*
 * Maps the GetFinancialIndicators object, whose five keys each pair an element adapter with list
 * and null wrappers. fromJson dispatches each key by its index in FIELD_NAMES and builds the
 * adapter chain for that key. It returns null for a JSON null and otherwise lets the chain read
 * the value. toJson writes all five keys in fixed order through the same chains.
 * ScreenSectionAdapter, AnalystAdapter, InstrumentAdapter and IndicatorAdapter decode their
 * objects inside ObjectAdapter, and IndicatorSource_ResponseAdapter decodes the source, so a
 * change to any chain must be made in both methods.
 */
package app.elrano.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.elrano.impl.data.FinancialIndicatorQuery;
import inv.network.apollo.type.IndicatorSource;
import inv.network.apollo.type.adapter.IndicatorSource_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FinancialIndicatorsAdapter implements Adapter {
    public static final FinancialIndicatorsAdapter INSTANCE = new FinancialIndicatorsAdapter();

    /**
     * List order sets the case numbers: screenSections 0, source 1, analysts 2, instruments 3 and
     * indicators 4.
     */
    public static final List<String> FIELD_NAMES;

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Each local stays null if its key is absent or JSON null, and takes the last value if the
        // key repeats. The constructor at the end receives them in this order.
        List screenSections = null;
        IndicatorSource source = null;
        List analysts = null;
        List instruments = null;
        List indicators = null;
        label:
        while (true) {
            // Any index outside 0..4, including -1 at the end of the object, leaves the loop.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    // Nullable list of non-null sections
                    ObjectAdapter objectAdapter = new ObjectAdapter<>(ScreenSectionAdapter.INSTANCE, false);
                    // Elements go straight to ObjectAdapter with no per-element NullableAdapter,
                    // so each section must be a JSON object. Only the list itself may be null, and
                    // that is checked below.
                    ListAdapter listAdapter = new ListAdapter<>(objectAdapter);
                    if ((Object) listAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // peek runs before any read so that a null token is consumed here and
                    // ListAdapter only sees arrays. Example: "screenSections": null gives null,
                    // and [] gives an empty list.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        screenSections = null;
                    } else {
                        screenSections = (List) listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                case 1: {
                    // The enum adapter is used as it is, not passed through Adapters.StringAdapter like the
                    // object adapters. Null is handled by the token check below.
                    Adapter sourceAdapter = IndicatorSource_ResponseAdapter.INSTANCE;
                    if (sourceAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        source = null;
                    } else {
                        // The cast relies on IndicatorSource_ResponseAdapter returning an
                        // IndicatorSource.
                        source = (IndicatorSource) sourceAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                case 2: {
                    // Nullable list of nullable analysts
                    ObjectAdapter objectAdapter = new ObjectAdapter<>(AnalystAdapter.INSTANCE, false);
                    // Wrapping each element in NullableAdapter lets single entries be null. For
                    // example, [null, {...}] yields a two-element list whose first entry is null.
                    NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
                    ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
                    if ((Object) listAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        analysts = null;
                    } else {
                        analysts = (List) listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                // Same shape as analysts: a nullable list whose instrument entries may each be
                // null.
                case 3: {
                    ObjectAdapter objectAdapter = new ObjectAdapter<>(InstrumentAdapter.INSTANCE, false);
                    NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
                    ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
                    if ((Object) listAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        instruments = null;
                    } else {
                        instruments = (List) listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                // Same shape again for indicators: each entry is an IndicatorAdapter object or
                // null.
                case 4: {
                    ObjectAdapter objectAdapter = new ObjectAdapter<>(IndicatorAdapter.INSTANCE, false);
                    NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
                    ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
                    if ((Object) listAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        indicators = null;
                    } else {
                        indicators = (List) listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                default:
                    break label;
            }
        }
        // Argument order must match the GetFinancialIndicators constructor, and any of the five
        // values may be null here.
        return new FinancialIndicatorQuery.GetFinancialIndicators(screenSections, source, analysts, instruments, indicators);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        FinancialIndicatorQuery.GetFinancialIndicators financialIndicators = (FinancialIndicatorQuery.GetFinancialIndicators) value;
        // Keys are written in FIELD_NAMES order whatever order they were read in. Each name is
        // followed by exactly one value, which is why every null branch below calls nullValue.
        writer.name("screenSections");
        ObjectAdapter sectionObjectAdapter = new ObjectAdapter<>(ScreenSectionAdapter.INSTANCE, false);
        // This chain matches fromJson, with no per-element null wrapper for sections.
        ListAdapter sectionListAdapter = new ListAdapter<>(sectionObjectAdapter);
        if ((Object) sectionListAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<FinancialIndicatorQuery.ScreenSection> screenSections = financialIndicators.screenSections;
        if (screenSections == null) {
            writer.nullValue();
        } else {
            sectionListAdapter.toJson(writer, customScalarAdapters, screenSections);
        }
        writer.name("source");
        // This is the same singleton adapter fromJson uses. A null source is written here before
        // the enum adapter sees it.
        Adapter sourceAdapter = IndicatorSource_ResponseAdapter.INSTANCE;
        if (sourceAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        IndicatorSource source = financialIndicators.source;
        if (source == null) {
            writer.nullValue();
        } else {
            sourceAdapter.toJson(writer, customScalarAdapters, source);
        }
        writer.name("analysts");
        ObjectAdapter analystObjectAdapter = new ObjectAdapter<>(AnalystAdapter.INSTANCE, false);
        // The per-element NullableAdapter lets null analysts in the list be written as JSON null.
        NullableAdapter analystNullableAdapter = new NullableAdapter<>(analystObjectAdapter);
        ListAdapter analystListAdapter = new ListAdapter<>(analystNullableAdapter);
        if ((Object) analystListAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<FinancialIndicatorQuery.Analyst> analysts = financialIndicators.analysts;
        if (analysts == null) {
            writer.nullValue();
        } else {
            analystListAdapter.toJson(writer, customScalarAdapters, analysts);
        }
        writer.name("instruments");
        // Instruments, and indicators after them, use the same three-layer chain as analysts and
        // as their fromJson cases.
        ObjectAdapter instrumentObjectAdapter = new ObjectAdapter<>(InstrumentAdapter.INSTANCE, false);
        NullableAdapter instrumentNullableAdapter = new NullableAdapter<>(instrumentObjectAdapter);
        ListAdapter instrumentListAdapter = new ListAdapter<>(instrumentNullableAdapter);
        if ((Object) instrumentListAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<FinancialIndicatorQuery.Instrument> instruments = financialIndicators.instruments;
        if (instruments == null) {
            writer.nullValue();
        } else {
            instrumentListAdapter.toJson(writer, customScalarAdapters, instruments);
        }
        writer.name("indicators");
        ObjectAdapter indicatorObjectAdapter = new ObjectAdapter<>(IndicatorAdapter.INSTANCE, false);
        NullableAdapter indicatorNullableAdapter = new NullableAdapter<>(indicatorObjectAdapter);
        ListAdapter indicatorListAdapter = new ListAdapter<>(indicatorNullableAdapter);
        if ((Object) indicatorListAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<FinancialIndicatorQuery.Indicator> indicators = financialIndicators.indicators;
        if (indicators == null) {
            writer.nullValue();
        } else {
            indicatorListAdapter.toJson(writer, customScalarAdapters, indicators);
        }
    }

    static {
        List<String> listOf = CollectionsKt.listOf(new String[]{"screenSections", "source", "analysts", "instruments", "indicators"});
        FIELD_NAMES = listOf;
    }
}
