/*
 * Converts one idea object between JSON and GetWelveLioListQuery.WelveLio field by field,
 * following the eleven-entry order of RESPONSE_NAMES. fromJson collects each field into a local as
 * its name comes up, in whatever order the JSON has. It builds the WelveLio once selectName
 * returns an index outside the switch. toJson writes all eleven fields back in list order. Neither
 * method begins or ends the JSON object itself, so the reader must already be inside it. Enum
 * fields go to the IdeaSource and IdeaType adapters, nested objects are wrapped in ObjectAdapter,
 * and the two list fields get an explicit null branch.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.valvoto.GetWelveLioListQuery;
import inv.network.apollo.type.IdeaSource;
import inv.network.apollo.type.IdeaType;
import inv.network.apollo.type.adapter.IdeaSource_ResponseAdapter;
import inv.network.apollo.type.adapter.IdeaType_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes one ValvoTo of the idea list, and delegates the instrument, author and
 * market data objects to their own adapters.
 */
public final class IdeaResponseAdapter implements Adapter {

    /**
     * Shared instance; the adapter keeps no instance state.
     */
    public static final IdeaResponseAdapter INSTANCE = new IdeaResponseAdapter();

    /**
     * A name's position in this list is its case number in fromJson and its argument position in
     * the WelveLio constructor call, so entries can only be reordered together with both.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(
            "id",
            "sections",
            "ideaSource",
            "ideaType",
            "title",
            "publishedAt",
            "updatedAt",
            "instrument",
            "displayPriority",
            "author",
            "marketData"
    );

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws IOException {
        // Fields absent from the JSON stay null in the built ValvoTo.
        Long id = null;
        List<String> sections = null;
        IdeaSource ideaSource = null;
        IdeaType ideaType = null;
        String title = null;
        String publishedAt = null;
        String updatedAt = null;
        GetWelveLioListQuery.Instrument instrument = null;
        Integer displayPriority = null;
        GetWelveLioListQuery.Author author = null;
        List<GetWelveLioListQuery.MarketDatum> marketData = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // Unlike sections, id has no null branch: nextLong reads the token directly.
                    id = reader.nextLong();
                    break;
                case 1:
                    Adapter<String> adapter1 = Adapters.StringAdapter;
                    Adapter<List<String>> ideaAdapter1 = new ListAdapter<>(adapter1);
                    // The guard throws only if the list adapter is already nullable; after it, a
                    // JSON null becomes a null sections list, and an array is read as a list of
                    // strings.
                    if (ideaAdapter1 instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        sections = null;
                    } else {
                        sections = ideaAdapter1.fromJson(reader, adapterContext);
                    }
                    break;
                case 2:
                    // Enum values are decoded by IdeaSource_ResponseAdapter and
                    // IdeaType_ResponseAdapter, with no null branch here.
                    ideaSource = IdeaSource_ResponseAdapter.INSTANCE.fromJson(reader, adapterContext);
                    break;
                case 3:
                    ideaType = IdeaType_ResponseAdapter.INSTANCE.fromJson(reader, adapterContext);
                    break;
                case 4:
                    title = reader.nextString();
                    break;
                case 5:
                    publishedAt = reader.nextString();
                    break;
                case 6:
                    // updatedAt alone among the string fields goes through the nullable adapter
                    // and may be null.
                    updatedAt = Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    break;
                case 7:
                    // A new ObjectAdapter is created on each read and delegates the nested
                    // instrument object to InstrumentResponseAdapter.
                    Adapter<GetWelveLioListQuery.Instrument> ideaAdapter = new ObjectAdapter<>(InstrumentResponseAdapter.INSTANCE, false);
                    instrument = ideaAdapter.fromJson(reader, adapterContext);
                    break;
                case 8:
                    // displayPriority is declared Integer but read with nextInt, so it has no null
                    // branch.
                    displayPriority = reader.nextInt();
                    break;
                case 9:
                    // author is decoded by BrandItemAdapter2 inside an ObjectAdapter, not by this
                    // package's BrandResponseAdapter, which builds the other query's Author type.
                    Adapter<GetWelveLioListQuery.Author> ideaAdapter2 = new ObjectAdapter<>(BrandItemAdapter2.INSTANCE, false);
                    author = ideaAdapter2.fromJson(reader, adapterContext);
                    break;
                case 10:
                    Adapter<GetWelveLioListQuery.MarketDatum> adapter = new ObjectAdapter<>(IdeaAttributeAdapter.INSTANCE, false);
                    // marketData is a nullable list of nested objects, each decoded by
                    // IdeaAttributeAdapter through ObjectAdapter.
                    Adapter<List<GetWelveLioListQuery.MarketDatum>> ideaAdapter3 = new ListAdapter<>(adapter);
                    if (ideaAdapter3 instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        marketData = null;
                    } else {
                        marketData = ideaAdapter3.fromJson(reader, adapterContext);
                    }
                    break;
                default:
                    // Arguments follow RESPONSE_NAMES order, which the WelveLio constructor must
                    // share.
                    return new GetWelveLioListQuery.WelveLio(
                            id, sections, ideaSource, ideaType, title,
                            publishedAt, updatedAt, instrument, displayPriority, author, marketData
                    );

            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, Object _value) throws IOException {
        // Expects an ValvoTo, and any other type throws ClassCastException.
        GetWelveLioListQuery.WelveLio value = (GetWelveLioListQuery.WelveLio) _value;
        // Names are written in RESPONSE_NAMES order, each immediately followed by its value.
        writer.name("id");

        // id, title, publishedAt and displayPriority go through non-nullable adapters with no null
        // branch, while updatedAt uses the nullable string adapter.
        Adapters.LongAdapter.toJson(writer, adapterContext, value.id);
        writer.name("sections");
        Adapter<String> adapter2 = Adapters.StringAdapter;
        Adapter<List<String>> ideaAdapter1 = new ListAdapter<>(adapter2);
        if (ideaAdapter1 instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<String> sections = value.sections;
        // A null sections list is written as JSON null; otherwise each string is written as an
        // array element.
        if (sections == null) {
            writer.nullValue();
        } else {
            ideaAdapter1.toJson(writer, adapterContext, sections);
        }
        writer.name("ideaSource");

        IdeaSource_ResponseAdapter.INSTANCE.toJson(writer, adapterContext, value.ideaSource);
        writer.name("ideaType");

        IdeaType_ResponseAdapter.INSTANCE.toJson(writer, adapterContext, value.ideaType);
        writer.name("title");
        Adapters.StringAdapter.toJson(writer, adapterContext, value.title);
        writer.name("publishedAt");
        Adapters.StringAdapter.toJson(writer, adapterContext, value.publishedAt);
        writer.name("updatedAt");
        Adapters.NullableStringAdapter.toJson(writer, adapterContext, value.updatedAt);
        writer.name("instrument");
        // Nested instrument and author objects are written through a fresh ObjectAdapter around
        // the same delegates that fromJson uses.
        new ObjectAdapter<>(InstrumentResponseAdapter.INSTANCE, false).toJson(writer, adapterContext, value.instrument);

        writer.name("displayPriority");
        Adapters.IntAdapter.toJson(writer, adapterContext, value.displayPriority);
        writer.name("author");

        new ObjectAdapter<>(BrandItemAdapter2.INSTANCE, false).toJson(writer, adapterContext, value.author);
        writer.name("marketData");

        Adapter<GetWelveLioListQuery.MarketDatum> ideaAdapter2 = new ObjectAdapter<>(IdeaAttributeAdapter.INSTANCE, false);
        Adapter<List<GetWelveLioListQuery.MarketDatum>> ideaAdapter = new ListAdapter<>(ideaAdapter2);
        if (ideaAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<GetWelveLioListQuery.MarketDatum> list = value.marketData;
        // As in fromJson, a null marketData becomes JSON null, and a present list writes each
        // element through IdeaAttributeAdapter.
        if (list == null) {
            writer.nullValue();
        } else {
            ideaAdapter.toJson(writer, adapterContext, list);
        }
    }

}
