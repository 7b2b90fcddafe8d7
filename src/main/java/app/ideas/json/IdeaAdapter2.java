/*
 * Converts one guest-query idea, GetGuestWelveLioQuery.WelveLio, between JSON fields and the
 * object. fromJson takes the object's names one at a time, matches each against RESPONSE_NAMES and
 * stores its value in a local, then builds the result once no listed name is left. toJson writes
 * the same names back in the list's order. Enum fields go through the generated IdeaSource and
 * IdeaType response adapters, and nested objects go through ObjectAdapter wrappers around other
 * adapters in this package. The two nullable objects and the nullable list get an explicit null
 * check in both directions.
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

import app.valvoto.GetGuestWelveLioQuery;
import inv.network.apollo.type.IdeaSource;
import inv.network.apollo.type.IdeaType;
import inv.network.apollo.type.adapter.IdeaSource_ResponseAdapter;
import inv.network.apollo.type.adapter.IdeaType_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Guest-query twin of IdeaFragmentAdapter, with the same twelve fields. It builds
 * GetGuestWelveLioQuery.WelveLio using InstrumentAdapter, TextContentBAdapter,
 * ChapterContentBAdapter, BrandItemVariantAdapter and IdeaItemAltAdapter. Only the object's fields
 * are read and written; the caller opens and closes the object.
 */
public final class IdeaAdapter2 implements Adapter {
    /**
     * The class declares no instance fields, so this one instance can be shared by every read and
     * write, including reads and writes nested inside other adapters.
     */
    public static final IdeaAdapter2 INSTANCE = new IdeaAdapter2();

    /**
     * Each name's position is the case number fromJson switches on, so reordering or inserting a
     * name means renumbering the cases to match; for example "content" sits at index 7 and is
     * handled by case 7.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id", "ideaSource",
            "ideaType", "title", "publishedAt", "updatedAt", "instrument", "content", "contentSIR",
            "externalLink", "author", "marketData");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Every field starts as null and stays null if its name never appears, so a missing field
        // reaches the WelveLio constructor as null rather than failing here; a name that appears
        // twice keeps the later value.
        Long id = null;
        IdeaSource ideaSource = null;
        IdeaType ideaType = null;
        String title = null, publishedAt = null, updatedAt = null;
        GetGuestWelveLioQuery.Instrument instrument = null;
        GetGuestWelveLioQuery.Content content = null;
        GetGuestWelveLioQuery.ContentSIR contentSIR = null;
        String externalLink = null;
        GetGuestWelveLioQuery.Author author = null;
        List<GetGuestWelveLioQuery.MarketDatum> marketData = null;
        while (true) {
            // selectName gives the index of the next name within RESPONSE_NAMES; any result
            // outside 0 to 11, such as the -1 returned when no listed name remains, falls to
            // default and ends the read.
            switch (reader.selectName(RESPONSE_NAMES)) {
                // id, title and publishedAt use the plain nextLong and nextString calls with no
                // null branch, unlike updatedAt and externalLink, which go through
                // NullableStringAdapter.
                case 0: id = reader.nextLong(); break;
                case 1: ideaSource = IdeaSource_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters); break;
                case 2: ideaType = IdeaType_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters); break;
                case 3: title = reader.nextString(); break;
                case 4: publishedAt = reader.nextString(); break;
                case 5: updatedAt = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                // ObjectAdapter consumes the nested object's braces around InstrumentAdapter's
                // field reads; unlike content below, a JSON null here gets no separate branch.
                case 6: instrument = (GetGuestWelveLioQuery.Instrument) new ObjectAdapter<>(InstrumentAdapter.INSTANCE, false).
                        fromJson(reader, customScalarAdapters); break;
                case 7: {
                    // nullable object: an adapter that is already nullable must not be wrapped again
                    ObjectAdapter contentAdapter = new ObjectAdapter<>(TextContentBAdapter.INSTANCE, false);
                    if ((Object) contentAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // A JSON null must be taken with nextNull so the reader moves past it; passing
                    // it to ObjectAdapter would make it try to open an object, and leaving it
                    // unread would put the null token in front of the next selectName.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        content = null;
                    } else {
                        content = (GetGuestWelveLioQuery.Content) contentAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                // Same null handling as content, with ChapterContentBAdapter reading the inner
                // fields of a contentSIR object.
                case 8: {
                    ObjectAdapter contentSIRAdapter = new ObjectAdapter<>(ChapterContentBAdapter.INSTANCE, false);
                    if ((Object) contentSIRAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        contentSIR = null;
                    } else {
                        contentSIR = (GetGuestWelveLioQuery.ContentSIR) contentSIRAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                case 9: externalLink = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                // author, like instrument, is handed straight to its ObjectAdapter without a null
                // check.
                case 10: author = (GetGuestWelveLioQuery.Author) new ObjectAdapter<>(BrandItemVariantAdapter.INSTANCE, false).
                        fromJson(reader, customScalarAdapters); break;
                case 11: {
                    ObjectAdapter marketDatumAdapter = new ObjectAdapter<>(IdeaItemAltAdapter.INSTANCE, false);
                    // marketData is an array of objects: ListAdapter reads the array and passes
                    // each element to the ObjectAdapter around IdeaItemAltAdapter, so
                    // "marketData": [] yields an empty list while "marketData": null takes the
                    // branch below and yields null.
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

                // Reached once selectName reports no further listed name; all twelve locals, set
                // or still null, go to the constructor in the same order as RESPONSE_NAMES.
                default:
                    return new GetGuestWelveLioQuery.WelveLio(id, ideaSource, ideaType, title,
                            publishedAt, updatedAt, instrument, content, contentSIR, externalLink,
                            author, marketData);
            }
        }
    }

    /**
     * Emits each of the twelve names followed by its value, in RESPONSE_NAMES order, so output
     * written here lines up case by case with fromJson.
     */
    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object item) throws IOException {
        // Fails with ClassCastException unless item is a GetGuestWelveLioQuery.WelveLio.
        GetGuestWelveLioQuery.WelveLio value = (GetGuestWelveLioQuery.WelveLio) item;
        // Every value must come right after its writer.name call; id, title and publishedAt use
        // non-null adapters on the field as is, while updatedAt and externalLink use
        // NullableStringAdapter, which writes a null field as JSON null.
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
        // instrument and author are written through ObjectAdapter, which adds the braces around
        // the inner adapter's fields, and neither is checked for null first.
        new ObjectAdapter<>(InstrumentAdapter.INSTANCE, false).toJson(writer,
                customScalarAdapters, value.instrument);
        writer.name("content");
        ObjectAdapter contentAdapter = new ObjectAdapter<>(TextContentBAdapter.INSTANCE, false);
        if ((Object) contentAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetGuestWelveLioQuery.Content content = value.content;
        // A null content is written as an explicit JSON null, so the name just written always has
        // a value and fromJson's null branch reads it back as null.
        if (content == null) {
            writer.nullValue();
        } else {
            contentAdapter.toJson(writer, customScalarAdapters, content);
        }
        writer.name("contentSIR");
        ObjectAdapter contentSIRAdapter = new ObjectAdapter<>(ChapterContentBAdapter.INSTANCE, false);
        if ((Object) contentSIRAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        GetGuestWelveLioQuery.ContentSIR contentSIR = value.contentSIR;
        if (contentSIR == null) {
            writer.nullValue();
        } else {
            contentSIRAdapter.toJson(writer, customScalarAdapters, contentSIR);
        }
        writer.name("externalLink");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalLink);
        writer.name("author");
        new ObjectAdapter<>(BrandItemVariantAdapter.INSTANCE, false).toJson(writer,
                customScalarAdapters, value.author);
        writer.name("marketData");
        ObjectAdapter marketDatumAdapter = new ObjectAdapter<>(IdeaItemAltAdapter.INSTANCE, false);
        ListAdapter marketDataAdapter = new ListAdapter<>(marketDatumAdapter);
        if ((Object) marketDataAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<GetGuestWelveLioQuery.MarketDatum> marketData = value.marketData;
        // A null list becomes JSON null; a non-null list, even an empty one, becomes an array
        // whose elements are each written through the IdeaItemAltAdapter ObjectAdapter.
        if (marketData == null) {
            writer.nullValue();
        } else {
            marketDataAdapter.toJson(writer, customScalarAdapters, marketData);
        }
    }
}
