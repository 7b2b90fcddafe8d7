/*
 * Maps one GetWelveLioQuery idea between its JSON fields and a WelveLio object. fromJson walks the
 * object name by name, with RESPONSE_NAMES choosing the case that fills each local, and constructs
 * the WelveLio when the listed names run out. toJson emits the twelve names in list order, each
 * followed by its value. Nested objects and the marketData array are passed to the package's other
 * adapters through Apollo's ObjectAdapter and ListAdapter. content, contentSIR and marketData are
 * read and written as JSON null when null.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.valvoto.GetWelveLioQuery;
import inv.network.apollo.type.IdeaSource;
import inv.network.apollo.type.IdeaType;
import inv.network.apollo.type.adapter.IdeaSource_ResponseAdapter;
import inv.network.apollo.type.adapter.IdeaType_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetWelveLioQuery.WelveLio as the fields of an already opened JSON object.
 * Nested values go through InstrumentFragmentAdapter, TextContentAdapter, ChapterContentAdapter,
 * BrandItemAdapter and IdeaItemAdapter. The guest query uses IdeaAdapter2 with its own set.
 */
public final class IdeaFragmentAdapter implements Adapter {
    /**
     * No instance state is kept, so a single shared instance serves every call, including calls
     * from adapters that nest this one.
     */
    public static final IdeaFragmentAdapter INSTANCE = new IdeaFragmentAdapter();

    /**
     * fromJson's case labels are these indices, so the list and the switch must change together;
     * "externalLink", for instance, is index 9 and is read in case 9.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id", "ideaSource",
            "ideaType", "title", "publishedAt", "updatedAt", "instrument", "content", "contentSIR",
            "externalLink", "author", "marketData");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Locals default to null, so a name the JSON omits leaves its field null in the
        // constructed WelveLio; if a name repeats, its last value wins.
        Long id = null;
        IdeaSource ideaSource = null;
        IdeaType ideaType = null;
        String title = null, publishedAt = null, updatedAt = null;
        GetWelveLioQuery.Instrument instrument = null;
        GetWelveLioQuery.Content content = null;
        GetWelveLioQuery.ContentSIR contentSIR = null;
        String externalLink = null;
        GetWelveLioQuery.Author author = null;
        List<GetWelveLioQuery.MarketDatum> marketData = null;
        // One name and its value are consumed per pass; the loop is left only by the default
        // return or by an exception from the reader.
        while (true) {
            // A name found in RESPONSE_NAMES returns its index; any other result, such as -1 when
            // the object holds no more listed names, goes to default.
            switch (reader.selectName(RESPONSE_NAMES)) {
                // No null branch for id, title or publishedAt: nextLong and nextString take the
                // token as is, whereas updatedAt and externalLink use NullableStringAdapter.
                case 0: id = reader.nextLong(); break;
                case 1: ideaSource = IdeaSource_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters); break;
                case 2: ideaType = IdeaType_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters); break;
                case 3: title = reader.nextString(); break;
                case 4: publishedAt = reader.nextString(); break;
                case 5: updatedAt = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                // The ObjectAdapter wrapper handles the nested object's braces so
                // InstrumentFragmentAdapter reads only its fields; instrument has no null check
                // here.
                case 6: instrument = (GetWelveLioQuery.Instrument) new ObjectAdapter<>(InstrumentFragmentAdapter.INSTANCE, false).
                        fromJson(reader, customScalarAdapters); break;
                case 7: {
                    // nullable object: an adapter that is already nullable must not be wrapped again
                    ObjectAdapter contentAdapter = new ObjectAdapter<>(TextContentAdapter.INSTANCE, false);
                    if ((Object) contentAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // The null token is consumed with nextNull instead of being passed on, because
                    // ObjectAdapter expects an object to open and the next selectName must start
                    // past this value.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        content = null;
                    } else {
                        content = (GetWelveLioQuery.Content) contentAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                // Mirrors content: a JSON null is consumed and stored as null, and otherwise
                // ChapterContentAdapter reads the fields of the nested object.
                case 8: {
                    ObjectAdapter contentSIRAdapter = new ObjectAdapter<>(ChapterContentAdapter.INSTANCE, false);
                    if ((Object) contentSIRAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        contentSIR = null;
                    } else {
                        contentSIR = (GetWelveLioQuery.ContentSIR) contentSIRAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                case 9: externalLink = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                // author, like instrument, goes to ObjectAdapter with no null check.
                case 10: author = (GetWelveLioQuery.Author) new ObjectAdapter<>(BrandItemAdapter.INSTANCE, false).
                        fromJson(reader, customScalarAdapters); break;
                case 11: {
                    ObjectAdapter marketDatumAdapter = new ObjectAdapter<>(IdeaItemAdapter.INSTANCE, false);
                    // Each array element is read as an object by IdeaItemAdapter through
                    // ObjectAdapter; an empty array gives an empty list, and only a JSON null
                    // gives null.
                    ListAdapter marketDataAdapter = new ListAdapter<>(marketDatumAdapter);
                    if ((Object) marketDataAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        marketData = null;
                    } else {
                        marketData = (List) marketDataAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }

                // Hit when no listed name remains; the twelve locals, whether set or null, are
                // passed to the constructor in RESPONSE_NAMES order.
                default:
                    return new GetWelveLioQuery.WelveLio(id, ideaSource, ideaType, title,
                            publishedAt, updatedAt, instrument, content, contentSIR, externalLink,
                            author, marketData);
            }
        }
    }

    /**
     * Writes name then value for each field in the order of RESPONSE_NAMES, so the output is the
     * same shape fromJson reads.
     */
    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object item) throws IOException {
        // Only a GetWelveLioQuery.WelveLio is accepted; guest ideas go through IdeaAdapter2.
        GetWelveLioQuery.WelveLio value = (GetWelveLioQuery.WelveLio) item;
        // Every writer.name must be followed by exactly one value; the non-null adapters write id,
        // title and publishedAt directly, and the nullable string adapter turns a null updatedAt
        // or externalLink into JSON null.
        writer.name("id");
        Adapters.LongAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("ideaSource");
        IdeaSource_ResponseAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.ideaSource);
        writer.name("ideaType");
        IdeaType_ResponseAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.ideaType);
        writer.name("title");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title);
        writer.name("publishedAt");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.publishedAt);
        writer.name("updatedAt");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt);
        writer.name("instrument");
        // ObjectAdapter writes the braces around InstrumentFragmentAdapter's fields; neither
        // instrument nor author is null-checked before writing.
        new ObjectAdapter<>(InstrumentFragmentAdapter.INSTANCE, false).toJson(writer,
                customScalarAdapters, value.instrument);
        writer.name("content");
        ObjectAdapter contentAdapter = new ObjectAdapter<>(TextContentAdapter.INSTANCE, false);
        if ((Object) contentAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetWelveLioQuery.Content content = value.content;
        // A null content still gets a value after its name, written as JSON null, which fromJson's
        // null branch turns back into null.
        if (content == null) {
            writer.nullValue();
        } else {
            contentAdapter.toJson(writer, customScalarAdapters, content);
        }
        writer.name("contentSIR");
        ObjectAdapter contentSIRAdapter = new ObjectAdapter<>(ChapterContentAdapter.INSTANCE, false);
        if ((Object) contentSIRAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetWelveLioQuery.ContentSIR contentSIR = value.contentSIR;
        if (contentSIR == null) {
            writer.nullValue();
        } else {
            contentSIRAdapter.toJson(writer, customScalarAdapters, contentSIR);
        }
        writer.name("externalLink");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalLink);
        writer.name("author");
        new ObjectAdapter<>(BrandItemAdapter.INSTANCE, false).toJson(writer,
                customScalarAdapters, value.author);
        writer.name("marketData");
        ObjectAdapter marketDatumAdapter = new ObjectAdapter<>(IdeaItemAdapter.INSTANCE, false);
        ListAdapter marketDataAdapter = new ListAdapter<>(marketDatumAdapter);
        if ((Object) marketDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<GetWelveLioQuery.MarketDatum> marketData = value.marketData;
        // Only a null list becomes JSON null; any other list, including an empty one, is written
        // as an array of objects through IdeaItemAdapter.
        if (marketData == null) {
            writer.nullValue();
        } else {
            marketDataAdapter.toJson(writer, customScalarAdapters, marketData);
        }
    }
}
