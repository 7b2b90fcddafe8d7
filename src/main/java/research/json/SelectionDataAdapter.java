/*
 * Converts PublicationsQuery.AdditionalMetadataFields1 to and from a JSON object with three
 * optional nested objects. tradeIdea goes through TradeIdeaAdapter, retailDaily through
 * InvestMoodAdapter3, and selection through SelectionInstrumentsAdapter2. Each delegate is wrapped
 * in an unbuffered ObjectAdapter. Nulls are handled in this class: a JSON null becomes a Java null
 * on reading, and a Java null becomes a JSON null on writing. Both directions follow the KEYS
 * order.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.Selection;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SelectionDataAdapter implements Adapter {
    public static final SelectionDataAdapter INSTANCE = new SelectionDataAdapter();
    /**
     * The positions fix the indices: 0 is tradeIdea, 1 is retailDaily and 2 is selection. The
     * constructor receives the fields in that same order.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"tradeIdea", "retailDaily", "selection"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Selection selection = null;
        PublicationsQuery.TradeIdea1 tradeIdeaInfo = null;
        PublicationsQuery.RetailDaily1 retailDailyInfo = null;
        while (true) {
            // Each pass reads one known field. When the index is outside 0 to 2, the three values
            // are returned as they stand, so any field absent from the input stays null.
            int index = jsonReader.selectName(KEYS);
            if (index == 0) {
                Adapter tradeIdeaAdapter = new ObjectAdapter<>(TradeIdeaAdapter.INSTANCE, false);
                // Checks that the wrapped adapter does not handle null itself, since the peek
                // below handles null. If it did, reading fails with IllegalStateException instead
                // of continuing.
                boolean notNullable = true;
                if (tradeIdeaAdapter instanceof NullableAdapter) {
                    notNullable = false;
                }
                if (notNullable) {
                    // A JSON null is consumed and stored as null rather than passed to the object
                    // adapter, which expects an opening brace.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        tradeIdeaInfo = null;
                    } else {
                        tradeIdeaInfo = (PublicationsQuery.TradeIdea1) tradeIdeaAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            } else if (index == 1) {
                Adapter retailDailyAdapter = new ObjectAdapter<>(InvestMoodAdapter3.INSTANCE, false);
                boolean retailDailyNotNullable = true;
                if (retailDailyAdapter instanceof NullableAdapter) {
                    retailDailyNotNullable = false;
                }
                if (retailDailyNotNullable) {
                    // The same null rule applies to retailDaily: a JSON null is consumed, and
                    // anything else is decoded by InvestMoodAdapter3 as a RetailDaily1.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        retailDailyInfo = null;
                    } else {
                        retailDailyInfo = (PublicationsQuery.RetailDaily1) retailDailyAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            } else if (index != 2) {
                return new PublicationsQuery.AdditionalMetadataFields1(tradeIdeaInfo, retailDailyInfo, selection);
            } else {
                // selection is decoded by SelectionInstrumentsAdapter2, which is a separate
                // adapter from SelectionInstrumentsAdapter in this package.
                Adapter selectionAdapter = new ObjectAdapter<>(SelectionInstrumentsAdapter2.INSTANCE, false);
                boolean selectionNotNullable = true;
                if (selectionAdapter instanceof NullableAdapter) {
                    selectionNotNullable = false;
                }
                if (selectionNotNullable) {
                    // A JSON null selection is skipped and left null. Otherwise the nested object
                    // is decoded into a Selection.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        selection = null;
                    } else {
                        selection = (Selection) selectionAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // The three fields are written in KEYS order. Each later field is nested inside the
        // previous field's guard, so the retailDaily and selection names are written only after
        // the earlier guards pass.
        PublicationsQuery.AdditionalMetadataFields1 fields = (PublicationsQuery.AdditionalMetadataFields1) value;
        writer.name("tradeIdea");
        Adapter tradeIdeaAdapter = new ObjectAdapter<>(TradeIdeaAdapter.INSTANCE, false);
        boolean notNullable = true;
        if (tradeIdeaAdapter instanceof NullableAdapter) {
            notNullable = false;
        }
        if (notNullable) {
            PublicationsQuery.TradeIdea1 tradeIdeaInfo = fields.tradeIdea;
            // A null tradeIdea is written as JSON null, which is the writing counterpart of the
            // peek in fromJson. This way a value whose field was missing or null reads back as
            // null.
            if (tradeIdeaInfo == null) {
                writer.nullValue();
            } else {
                tradeIdeaAdapter.toJson(writer, customScalarAdapters, tradeIdeaInfo);
            }
            writer.name("retailDaily");
            Adapter retailDailyAdapter = new ObjectAdapter<>(InvestMoodAdapter3.INSTANCE, false);
            boolean retailDailyNotNullable = true;
            if (retailDailyAdapter instanceof NullableAdapter) {
                retailDailyNotNullable = false;
            }
            if (retailDailyNotNullable) {
                PublicationsQuery.RetailDaily1 retailDailyInfo = fields.retailDaily;
                // The same null mapping applies to retailDaily before its name is followed by an
                // object or by null.
                if (retailDailyInfo == null) {
                    writer.nullValue();
                } else {
                    retailDailyAdapter.toJson(writer, customScalarAdapters, retailDailyInfo);
                }
                writer.name("selection");
                Adapter selectionAdapter = new ObjectAdapter<>(SelectionInstrumentsAdapter2.INSTANCE, false);
                boolean selectionNotNullable = true;
                if (selectionAdapter instanceof NullableAdapter) {
                    selectionNotNullable = false;
                }
                if (selectionNotNullable) {
                    Selection selection = fields.selection;
                    // A null selection is written as JSON null, so the object always carries all
                    // three names.
                    if (selection == null) {
                        writer.nullValue();
                    } else {
                        selectionAdapter.toJson(writer, customScalarAdapters, selection);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
