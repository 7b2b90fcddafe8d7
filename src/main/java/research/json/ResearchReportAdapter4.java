/*
 * Converts PublicationsUnqualifiedQuery.BlockMetadata to and from JSON. It holds a publication's
 * id and type, optional title and summary objects, six optional lists of related entities and a
 * published string. fromJson walks the keys of an object opened by the caller and dispatches on
 * each key's position in RESPONSE_NAMES, delegating nested objects to item adapters such as
 * ContentFormatItemAdapter or PrimaryNamedItemAdapter2. It builds BlockMetadata once an unhandled
 * index comes back. toJson writes all eleven keys in list order using the same item adapters, so
 * both directions agree field for field. The wrapper adapters are created per call and per key,
 * not cached.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ResearchReportAdapter4 implements Adapter {
    public static final ResearchReportAdapter4 INSTANCE = new ResearchReportAdapter4();
    /**
     * Positions in this list are the case labels in fromJson: 0 is id, 1 is type, 2 is title, 3 is
     * summary, 4 to 9 are the entity lists from analysts to securities, and 10 is published.
     * Adding a name in the middle renumbers every later case, so the switch must be edited
     * together with the list.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(
            "id",
            "type",
            "title",
            "summary",
            "analysts",
            "countries",
            "sectors",
            "assetClasses",
            "companies",
            "securities",
            "published"
    );

    @Override
    public final Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        // Every field starts null and stays null when its key is absent. str and str2 hold id and
        // type.
        String str = null;
        String str2 = null;
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataTitle title = null;
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSummary summary = null;
        List list = null;
        List list2 = null;
        List list3 = null;
        List list4 = null;
        List list5 = null;
        List list6 = null;
        String published = null;

        // Each pass consumes one key and its value. Duplicate keys overwrite earlier values, since
        // each case only reassigns its local.
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            // token is always JsonReader.Token.NULL. The object and list cases compare
            // reader.peek() with it, so they can consume a JSON null themselves before any nested
            // adapter sees it.
            JsonReader.Token token = JsonReader.Token.NULL;
            switch (index) {
                case 0:
                    // id and type are read with nextString, so unlike the other fields they get no
                    // explicit null handling here.
                    str = reader.nextString();
                    break;
                case 1:
                    str2 = reader.nextString();
                    break;
                case 2:
                    Object fromJson;
                    // ObjectAdapter opens and closes the nested title object around
                    // ContentFormatItemAdapter, and false asks for no buffering.
                    ObjectAdapter adapter = new ObjectAdapter<>(ContentFormatItemAdapter.INSTANCE, false);
                    // The guard throws if the adapter is already a NullableAdapter, because the null token
                    // is handled right here instead.
                    if ((Object) adapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // Peeking first means a JSON null never reaches the wrapped adapter.
                    if (reader.peek() == token) {
                        reader.nextNull();
                        fromJson = null;
                    } else {
                        fromJson = adapter.fromJson(reader, customScalarAdapters);
                    }
                    // A JSON null title becomes a null field. Any other value must be an object
                    // the wrapped adapter can read, and its result is cast to BlockMetadataTitle.
                    title = (inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataTitle) fromJson;
                    break;
                case 3:
                    Object fromJson2;
                    // summary follows the same steps as title, using FormatContentJsonAdapter, and
                    // its result is cast to BlockMetadataSummary.
                    ObjectAdapter adapter2 = new ObjectAdapter<>(FormatContentJsonAdapter.INSTANCE, false);
                    if ((Object) adapter2 instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == token) {
                        reader.nextNull();
                        fromJson2 = null;
                    } else {
                        fromJson2 = adapter2.fromJson(reader, customScalarAdapters);
                    }
                    summary = (inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSummary) fromJson2;
                    break;
                case 4:
                    Object fromJson3;
                    // Analysts are a list whose elements each pass through a NullableAdapter wrapper. The
                    // list itself may also be JSON null and is checked separately below.
                    ObjectAdapter adapter3 = new ObjectAdapter<>(PrimaryNamedItemAdapter2.INSTANCE, false);
                    // The NullableAdapter lets a single null element pass through as null inside
                    // the list, so an array like [obj, null] gives a two-element list whose second
                    // entry is null.
                    NullableAdapter nullableAdapter3 = new NullableAdapter<>(adapter3);
                    ListAdapter listAdapter = new ListAdapter<>(nullableAdapter3);
                    // ListAdapter itself is not nullable, so a null for the whole list is caught
                    // by the peek check below. An empty array still reaches listAdapter and
                    // produces a list, not null.
                    if ((Object) listAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == token) {
                        reader.nextNull();
                        fromJson3 = null;
                    } else {
                        fromJson3 = listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    // The raw List holds BlockMetadataAnalyst values or nulls, matching the
                    // element type toJson expects.
                    list = (List) fromJson3;
                    break;
                case 5:
                    Object fromJson4;
                    // Countries repeat the analyst pattern with Iso3CodeAdapter as the item
                    // adapter. Only the adapter and the target local differ between these list
                    // cases.
                    ObjectAdapter adapter4 = new ObjectAdapter<>(Iso3CodeAdapter.INSTANCE, false);
                    NullableAdapter nullableAdapter4 = new NullableAdapter<>(adapter4);
                    ListAdapter listAdapter2 = new ListAdapter<>(nullableAdapter4);
                    if ((Object) listAdapter2 instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == token) {
                        reader.nextNull();
                        fromJson4 = null;
                    } else {
                        fromJson4 = listAdapter2.fromJson(reader, customScalarAdapters);
                    }
                    list2 = (List) fromJson4;
                    break;
                case 6:
                    Object fromJson5;
                    // Sectors read their elements with NamedItemAdapter into list3.
                    ObjectAdapter adapter5 = new ObjectAdapter<>(NamedItemAdapter.INSTANCE, false);
                    NullableAdapter nullableAdapter5 = new NullableAdapter<>(adapter5);
                    ListAdapter listAdapter3 = new ListAdapter<>(nullableAdapter5);
                    if ((Object) listAdapter3 instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == token) {
                        reader.nextNull();
                        fromJson5 = null;
                    } else {
                        fromJson5 = listAdapter3.fromJson(reader, customScalarAdapters);
                    }
                    list3 = (List) fromJson5;
                    break;
                case 7:
                    Object fromJson6;
                    // Asset classes read their elements with IdNameItemAdapter2 into list4.
                    ObjectAdapter adapter6 = new ObjectAdapter<>(IdNameItemAdapter2.INSTANCE, false);
                    NullableAdapter nullableAdapter6 = new NullableAdapter<>(adapter6);
                    ListAdapter listAdapter4 = new ListAdapter<>(nullableAdapter6);
                    if ((Object) listAdapter4 instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == token) {
                        reader.nextNull();
                        fromJson6 = null;
                    } else {
                        fromJson6 = listAdapter4.fromJson(reader, customScalarAdapters);
                    }
                    list4 = (List) fromJson6;
                    break;
                case 8:
                    Object fromJson7;
                    // Companies read their elements with IdNameEntityAdapter into list5.
                    ObjectAdapter adapter7 = new ObjectAdapter<>(IdNameEntityAdapter.INSTANCE, false);
                    NullableAdapter nullableAdapter7 = new NullableAdapter<>(adapter7);
                    ListAdapter listAdapter5 = new ListAdapter<>(nullableAdapter7);
                    if ((Object) listAdapter5 instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == token) {
                        reader.nextNull();
                        fromJson7 = null;
                    } else {
                        fromJson7 = listAdapter5.fromJson(reader, customScalarAdapters);
                    }
                    list5 = (List) fromJson7;
                    break;
                case 9:
                    Object fromJson8;
                    // Securities read their elements with SecurityCodeItemAdapter into list6.
                    ObjectAdapter adapter8 = new ObjectAdapter<>(SecurityCodeItemAdapter.INSTANCE, false);
                    NullableAdapter nullableAdapter8 = new NullableAdapter<>(adapter8);
                    ListAdapter listAdapter6 = new ListAdapter<>(nullableAdapter8);
                    if ((Object) listAdapter6 instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == token) {
                        reader.nextNull();
                        fromJson8 = null;
                    } else {
                        fromJson8 = listAdapter6.fromJson(reader, customScalarAdapters);
                    }
                    list6 = (List) fromJson8;
                    break;
                case 10:
                    // "published" goes through Adapters.NullableStringAdapter with no token check here, unlike the
                    // nested fields above.
                    published = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // Any index other than 0 to 10 ends the object. The constructor receives
                    // values in RESPONSE_NAMES order, with list to list6 standing for analysts,
                    // countries, sectors, assetClasses, companies and securities. For
                    // {"id":"x","type":"t"} only cases 0 and 1 run, so the result has id "x", type
                    // "t" and nine nulls.
                    return new inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadata(
                        str,
                        str2,
                        title,
                        summary,
                        list,
                        list2,
                        list3,
                        list4,
                        list5,
                        list6,
                        published
                    );
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // The cast throws ClassCastException for any other type. The keys below go out in
        // RESPONSE_NAMES order, and each value is either written by its adapter or as an explicit
        // null.
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadata blockMetadata =
                (inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadata) value;
        writer.name("id");
        // id and type use the non-null Adapters.StringAdapter, matching the nextString reads in
        // fromJson.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, blockMetadata.id);
        writer.name("type");
        stringAdapter.toJson(writer, customScalarAdapters, blockMetadata.type);

        writer.name("title");
        ObjectAdapter adapter = new ObjectAdapter<>(ContentFormatItemAdapter.INSTANCE, false);
        // Same guard as in fromJson: the adapter must not already be a NullableAdapter, since null is
        // handled by the branch below.
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataTitle title = blockMetadata.title;
        // A null title is written as JSON null here rather than handed to the ObjectAdapter, and
        // fromJson turns that null back into a null title.
        if (title == null) {
            writer.nullValue();
        } else {
            adapter.toJson(writer, customScalarAdapters, title);
        }

        writer.name("summary");
        // summary repeats the title steps with FormatContentJsonAdapter.
        ObjectAdapter adapter2 = new ObjectAdapter<>(FormatContentJsonAdapter.INSTANCE, false);
        if ((Object) adapter2 instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSummary summary = blockMetadata.summary;
        if (summary == null) {
            writer.nullValue();
        } else {
            adapter2.toJson(writer, customScalarAdapters, summary);
        }

        writer.name("analysts");
        // Analysts are written through the same list, nullable and object wrappers used in
        // fromJson. Null elements inside the list come out as JSON nulls, while a null list is
        // written directly below.
        ObjectAdapter adapter3 = new ObjectAdapter<>(PrimaryNamedItemAdapter2.INSTANCE, false);
        NullableAdapter nullableAdapter3 = new NullableAdapter<>(adapter3);
        ListAdapter listAdapter = new ListAdapter<>(nullableAdapter3);
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataAnalyst> analysts = blockMetadata.analysts;
        // A null list and an empty list stay distinct: null writes JSON null, while an empty list
        // goes to listAdapter and yields an empty array.
        if (analysts == null) {
            writer.nullValue();
        } else {
            listAdapter.toJson(writer, customScalarAdapters, analysts);
        }

        writer.name("countries");
        // The remaining lists repeat the analyst steps, each with its own item adapter, and keep
        // the element types that fromJson builds.
        ObjectAdapter adapter4 = new ObjectAdapter<>(Iso3CodeAdapter.INSTANCE, false);
        NullableAdapter nullableAdapter4 = new NullableAdapter<>(adapter4);
        ListAdapter listAdapter2 = new ListAdapter<>(nullableAdapter4);
        if ((Object) listAdapter2 instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataCountry> countries = blockMetadata.countries;
        if (countries == null) {
            writer.nullValue();
        } else {
            listAdapter2.toJson(writer, customScalarAdapters, countries);
        }

        writer.name("sectors");
        // Sectors pair with case 6 of fromJson through NamedItemAdapter.
        ObjectAdapter adapter5 = new ObjectAdapter<>(NamedItemAdapter.INSTANCE, false);
        NullableAdapter nullableAdapter5 = new NullableAdapter<>(adapter5);
        ListAdapter listAdapter3 = new ListAdapter<>(nullableAdapter5);
        if ((Object) listAdapter3 instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSector> sectors = blockMetadata.sectors;
        if (sectors == null) {
            writer.nullValue();
        } else {
            listAdapter3.toJson(writer, customScalarAdapters, sectors);
        }

        writer.name("assetClasses");
        // Asset classes pair with case 7 through IdNameItemAdapter2.
        ObjectAdapter adapter6 = new ObjectAdapter<>(IdNameItemAdapter2.INSTANCE, false);
        NullableAdapter nullableAdapter6 = new NullableAdapter<>(adapter6);
        ListAdapter listAdapter4 = new ListAdapter<>(nullableAdapter6);
        if ((Object) listAdapter4 instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataAssetClass> assetClasses = blockMetadata.assetClasses;
        if (assetClasses == null) {
            writer.nullValue();
        } else {
            listAdapter4.toJson(writer, customScalarAdapters, assetClasses);
        }

        writer.name("companies");
        // Companies pair with case 8 through IdNameEntityAdapter.
        ObjectAdapter adapter7 = new ObjectAdapter<>(IdNameEntityAdapter.INSTANCE, false);
        NullableAdapter nullableAdapter7 = new NullableAdapter<>(adapter7);
        ListAdapter listAdapter5 = new ListAdapter<>(nullableAdapter7);
        if ((Object) listAdapter5 instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataCompany> companies = blockMetadata.companies;
        if (companies == null) {
            writer.nullValue();
        } else {
            listAdapter5.toJson(writer, customScalarAdapters, companies);
        }

        writer.name("securities");
        // Securities pair with case 9 through SecurityCodeItemAdapter.
        ObjectAdapter adapter8 = new ObjectAdapter<>(SecurityCodeItemAdapter.INSTANCE, false);
        NullableAdapter nullableAdapter8 = new NullableAdapter<>(adapter8);
        ListAdapter listAdapter6 = new ListAdapter<>(nullableAdapter8);
        if ((Object) listAdapter6 instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSecurity> securities = blockMetadata.securities;
        if (securities == null) {
            writer.nullValue();
        } else {
            listAdapter6.toJson(writer, customScalarAdapters, securities);
        }

        writer.name("published");
        // published is written last through the nullable string adapter, so a null value appears
        // as JSON null rather than being left out.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, blockMetadata.published);
    }
}
