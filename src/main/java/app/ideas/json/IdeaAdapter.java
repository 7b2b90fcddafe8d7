/*
 * Moves one idea of the guest list between JSON and GetGuestWelveLioListQuery.WelveLio. fromJson
 * keeps eleven locals, all starting at null, and fills them as selectName matches names in
 * RESPONSE_NAMES. It then passes them to the constructor in that order, and toJson writes the same
 * eleven fields back in the same order. Scalars use Apollo's built-in adapters or the generated
 * enum adapters. The instrument and author objects go through ObjectAdapter around
 * IdeaInstrumentAdapter and BrandResponseAdapter, and the two lists go through ListAdapter.
 * sections and marketData get an explicit JSON-null branch here, and updatedAt relies on
 * NullableStringAdapter instead.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioListQuery;
import inv.network.apollo.type.IdeaSource;
import inv.network.apollo.type.IdeaType;
import inv.network.apollo.type.adapter.IdeaSource_ResponseAdapter;
import inv.network.apollo.type.adapter.IdeaType_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes GetGuestWelveLioListQuery.WelveLio. Nested values go to
 * IdeaInstrumentAdapter, BrandResponseAdapter and IdeaFieldAdapter.
 */
public final class IdeaAdapter implements Adapter {
    /**
     * Shared instance; the adapter keeps no per-call state in fields.
     */
    public static final IdeaAdapter INSTANCE = new IdeaAdapter();

    /**
     * The index in this list is the case label in fromJson, from 0 for id to 10 for marketData.
     * Inserting a name means renumbering every later case and the constructor arguments.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(
                new String[] {"id", "sections", "ideaSource", "ideaType", "title", "publishedAt", "updatedAt",
                        "instrument", "displayPriority", "author", "marketData"});

    @Override
    public Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        Long id = null;
        List<String> sections = null;
        IdeaSource ideaSource = null;
        IdeaType ideaType = null;
        String title = null;
        String publishedAt = null;
        String updatedAt = null;
        GetGuestWelveLioListQuery.Instrument instrument = null;
        Integer displayPriority = null;
        GetGuestWelveLioListQuery.Author author = null;
        List<GetGuestWelveLioListQuery.MarketDatum> marketData = null;

        // Key order in the JSON does not matter, since each name is matched by index. A repeated
        // key overwrites its earlier value, and a key never seen leaves its local null. For
        // {"id":7,"title":"T"}, case 0 sets id and case 4 sets title, then the loop stops and the
        // other nine fields reach the constructor as null.
        loop: while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                // id is read as a long and written back through Adapters.LongAdapter.
                case 0: id = reader.nextLong(); break;
                case 1: {
                    // Sections is a list of strings with Adapters.StringAdapter as the element adapter. A null
                    // list stays null rather than becoming empty.
                    ListAdapter sectionsAdapter = new ListAdapter<>(Adapters.StringAdapter);
                    if ((Object) sectionsAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        sections = null;
                    } else {
                        sections = (List<String>) sectionsAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                // ideaSource and ideaType have no null branch here, so handling of a JSON null is
                // left to the generated IdeaSource and IdeaType adapters.
                case 2: ideaSource = IdeaSource_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters); break;
                case 3: ideaType = IdeaType_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters); break;
                case 4: title = reader.nextString(); break;
                case 5: publishedAt = reader.nextString(); break;
                // Only updatedAt among the plain strings goes through NullableStringAdapter, so a
                // JSON null there is stored as null. title and publishedAt are read with
                // nextString directly.
                case 6: updatedAt = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                // Instrument and author get no NULL branch of their own; they go straight to the
                // adapters returned by Adapters.StringAdapter.
                case 7: instrument = (GetGuestWelveLioListQuery.Instrument) new ObjectAdapter<>(IdeaInstrumentAdapter.INSTANCE, false)
                        .fromJson(reader, customScalarAdapters); break;
                // nextInt returns a primitive that is boxed into displayPriority, so the field is
                // null only when the key is missing.
                case 8: displayPriority = reader.nextInt(); break;
                case 9: author = (GetGuestWelveLioListQuery.Author) new ObjectAdapter<>(BrandResponseAdapter.INSTANCE, false)
                        .fromJson(reader, customScalarAdapters); break;
                case 10: {
                    // Market data rows use IdeaFieldAdapter, not IdeaAttributeAdapter, and come
                    // back as GetGuestWelveLioListQuery.MarketDatum.
                    ListAdapter marketDataAdapter = new ListAdapter<>(new ObjectAdapter<>(IdeaFieldAdapter.INSTANCE, false));
                    if ((Object) marketDataAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        marketData = null;
                    } else {
                        marketData = (List<GetGuestWelveLioListQuery.MarketDatum>) marketDataAdapter
                                .fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                // Any selectName result outside 0 to 10 ends the loop, and the collected values
                // are passed in RESPONSE_NAMES order.
                default: break loop;
            }
        }
        return new GetGuestWelveLioListQuery.WelveLio(id, sections, ideaSource, ideaType, title, publishedAt,
                updatedAt, instrument, displayPriority, author, marketData);
    }

    @Override
    public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                       Object object) throws IOException {
        // Writes only name/value pairs. The enclosing object is opened and closed by the caller,
        // such as the ObjectAdapter built around this class in GuestIdeaListDataAdapter.
        GetGuestWelveLioListQuery.WelveLio value = (GetGuestWelveLioListQuery.WelveLio) object;
        // id is written through LongAdapter, matching the nextLong read in fromJson.
        writer.name("id"); Adapters.LongAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("sections");
        ListAdapter sectionsAdapter = new ListAdapter<>(Adapters.StringAdapter);
        if ((Object) sectionsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<String> sections = value.sections;
        if (sections == null) {
            writer.nullValue();
        } else {
            sectionsAdapter.toJson(writer, customScalarAdapters, sections);
        }
        writer.name("ideaSource");
        IdeaSource_ResponseAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.ideaSource);
        writer.name("ideaType");
        IdeaType_ResponseAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.ideaType);
        writer.name("title"); Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title);
        writer.name("publishedAt");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.publishedAt);
        writer.name("updatedAt");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt);
        writer.name("instrument");
        // instrument and author are written through an ObjectAdapter with no null branch, unlike
        // the sections and marketData lists around them.
        new ObjectAdapter<>(IdeaInstrumentAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.instrument);
        writer.name("displayPriority");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.displayPriority);
        writer.name("author");
        new ObjectAdapter<>(BrandResponseAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.author);
        writer.name("marketData");
        // As on reading, each market data row is an object handled by IdeaFieldAdapter, and a null
        // list is written as a JSON null.
        ListAdapter marketDataAdapter = new ListAdapter<>(new ObjectAdapter<>(IdeaFieldAdapter.INSTANCE, false));
        if ((Object) marketDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<GetGuestWelveLioListQuery.MarketDatum> marketData = value.marketData;
        if (marketData == null) {
            writer.nullValue();
        } else {
            marketDataAdapter.toJson(writer, customScalarAdapters, marketData);
        }
    }
}
