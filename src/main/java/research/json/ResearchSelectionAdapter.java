/*
 * Reads and writes a PublicationsUnqualifiedQuery.AdditionalMetadataFieldsWithSelection made of
 * three optional nested objects: tradeIdea, retailDaily and selection. fromJson branches on the
 * selectName index with nested ifs and hands each object to its adapter through ObjectAdapter
 * after turning a JSON null into a null member. On any other index it breaks out of the loop and
 * builds the result. toJson writes the three keys in FIELD_NAMES order and emits JSON null for
 * each absent member.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ResearchSelectionAdapter implements Adapter {
    public static final ResearchSelectionAdapter INSTANCE = new ResearchSelectionAdapter();
    /**
     * Position matters here: 0 is tradeIdea, 1 is retailDaily and 2 is selection, and fromJson's
     * index tests assume this order.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"tradeIdea", "retailDaily", "selection"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        PublicationsUnqualifiedQuery.SelectionTradeIdea selectionTradeIdea = null;
        PublicationsUnqualifiedQuery.SelectionRetailDaily selectionRetailDaily = null;
        PublicationsUnqualifiedQuery.Selection2 selection2 = null;
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            // token is reset to NULL on every pass and is used only for comparison with peek; no
            // branch changes it.
            JsonReader.Token token = JsonReader.Token.NULL;
            // The ifs are read from the outside in. Index 0 jumps to the bottom else for
            // tradeIdea, index 1 to the inner else for retailDaily, index 2 to the selection code,
            // and anything else breaks.
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        // This break is the loop's only normal exit and leads to the constructor
                        // after the loop.
                        break;
                    }
                    ObjectAdapter selectionAdapter = new ObjectAdapter<>(SelectionInstrumentsAdapter.INSTANCE, false);
                    // This guard repeats in every branch. An adapter that is already an NullableAdapter throws
                    // IllegalStateException before the value is read.
                    if ((Object) selectionAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedSelection;
                    // A JSON null becomes a null member without calling SelectionInstrumentsAdapter.
                    if (reader.peek() == token) {
                        reader.nextNull();
                        parsedSelection = null;
                    } else {
                        parsedSelection = selectionAdapter.fromJson(reader, customScalarAdapters);
                    }
                    selection2 = (PublicationsUnqualifiedQuery.Selection2) parsedSelection;
                } else {
                    // retailDaily is decoded by InvestMoodAdapter, giving a SelectionRetailDaily
                    // that holds only investMood.
                    ObjectAdapter retailDailyAdapter = new ObjectAdapter<>(InvestMoodAdapter.INSTANCE, false);
                    if ((Object) retailDailyAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedRetailDaily;
                    if (reader.peek() == token) {
                        reader.nextNull();
                        parsedRetailDaily = null;
                    } else {
                        parsedRetailDaily = retailDailyAdapter.fromJson(reader, customScalarAdapters);
                    }
                    selectionRetailDaily = (PublicationsUnqualifiedQuery.SelectionRetailDaily) parsedRetailDaily;
                }
            } else {
                // tradeIdea is decoded by TradeIdeaAdapter5; toJson must use the same adapter for
                // this key.
                ObjectAdapter tradeIdeaAdapter = new ObjectAdapter<>(TradeIdeaAdapter5.INSTANCE, false);
                if ((Object) tradeIdeaAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                Object parsedTradeIdea;
                if (reader.peek() == token) {
                    reader.nextNull();
                    parsedTradeIdea = null;
                } else {
                    parsedTradeIdea = tradeIdeaAdapter.fromJson(reader, customScalarAdapters);
                }
                selectionTradeIdea = (PublicationsUnqualifiedQuery.SelectionTradeIdea) parsedTradeIdea;
            }
        }
        // Members whose keys never appeared are null here, and a repeated key keeps the last value
        // read.
        return new PublicationsUnqualifiedQuery.AdditionalMetadataFieldsWithSelection(selectionTradeIdea, selectionRetailDaily, selection2);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsUnqualifiedQuery.AdditionalMetadataFieldsWithSelection fields = (PublicationsUnqualifiedQuery.AdditionalMetadataFieldsWithSelection) value;
        writer.name("tradeIdea");
        ObjectAdapter tradeIdeaAdapter = new ObjectAdapter<>(TradeIdeaAdapter5.INSTANCE, false);
        if ((Object) tradeIdeaAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        PublicationsUnqualifiedQuery.SelectionTradeIdea tradeIdea = fields.tradeIdea;
        // A null member is written as JSON null, which fromJson's peek check restores to null; the
        // same holds for retailDaily and selection below.
        if (tradeIdea == null) {
            writer.nullValue();
        } else {
            tradeIdeaAdapter.toJson(writer, customScalarAdapters, tradeIdea);
        }
        writer.name("retailDaily");
        ObjectAdapter retailDailyAdapter = new ObjectAdapter<>(InvestMoodAdapter.INSTANCE, false);
        if ((Object) retailDailyAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        PublicationsUnqualifiedQuery.SelectionRetailDaily retailDaily = fields.retailDaily;
        if (retailDaily == null) {
            writer.nullValue();
        } else {
            retailDailyAdapter.toJson(writer, customScalarAdapters, retailDaily);
        }
        writer.name("selection");
        // selection is written through SelectionInstrumentsAdapter, matching the adapter fromJson
        // uses for index 2.
        ObjectAdapter selectionAdapter = new ObjectAdapter<>(SelectionInstrumentsAdapter.INSTANCE, false);
        if ((Object) selectionAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        PublicationsUnqualifiedQuery.Selection2 selection = fields.selection;
        if (selection == null) {
            writer.nullValue();
        } else {
            selectionAdapter.toJson(writer, customScalarAdapters, selection);
        }
    }
}
