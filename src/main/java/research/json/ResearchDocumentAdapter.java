/*
 * Decodes and encodes a publication's metadata block, PublicationsUnqualifiedQuery.Metadata2,
 * which has seventeen fields: scalar strings, two nested objects and six lists. fromJson loops on
 * selectName, keeps each recognised field in a local, and builds Metadata2 once a non-matching
 * index ends the object. Nested values are delegated to other adapters wrapped in ObjectAdapter.
 * toJson writes every field in fieldNames order, so the output carries all seventeen keys, with
 * JSON null for absent optional values.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import apollo.json.helper.AppUtils;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ResearchDocumentAdapter implements Adapter {
    public static final ResearchDocumentAdapter INSTANCE = new ResearchDocumentAdapter();
    /**
     * Positions in this list are the case labels in fromJson: id is 0 and securities is 16.
     * Inserting or reordering a name shifts every later case, so both must change together.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(
            new String[]{"id", "language", "published", "delayPublicationDateTime", "publishedUpdateDate", "targetInvestorQualification", "featuredTill", "type", "brand", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Every local starts null, so a key missing from the input reaches the Metadata2
        // constructor as null, even for fields read with nextString such as id.
        String id = null;
        String language = null;
        String published = null;
        String delayPublicationDateTime = null;
        String publishedUpdateDate = null;
        String targetInvestorQualification = null;
        String featuredTill = null;
        String type = null;
        String brand = null;
        PublicationsUnqualifiedQuery.MetadataTitle title = null;
        PublicationsUnqualifiedQuery.MetadataSummary summary = null;
        // analysts, countries and assetClasses become lists once their key is read. sectors,
        // companies and securities can stay null, because their JSON value itself may be null.
        ArrayList analysts = null;
        ArrayList countries = null;
        List sectors = null;
        ArrayList assetClasses = null;
        List companies = null;
        List securities = null;
        while (true) {
            // Gives the index of the next name found in fieldNames; any other value goes to the
            // default branch and finishes the object.
            int i = reader.selectName(fieldNames);
            switch (i) {
                case 0:
                    // id, language, published, targetInvestorQualification and type are read with
                    // nextString and written back with the non-nullable StringAdapter.
                    id = reader.nextString();
                    break;
                case 1:
                    language = reader.nextString();
                    break;
                case 2:
                    // Date-like fields here stay plain strings; this adapter does no parsing of
                    // them.
                    published = reader.nextString();
                    break;
                case 3:
                    // Nullable string: NullableStringAdapter turns a JSON null into a Java null.
                    delayPublicationDateTime = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    publishedUpdateDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    targetInvestorQualification = reader.nextString();
                    break;
                case 6:
                    // featuredTill and brand, like the two date fields above, accept JSON null.
                    featuredTill = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    type = reader.nextString();
                    break;
                case 8:
                    brand = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    // Read with no null check on the field. ObjectAdapter opens and closes the
                    // nested object around the fields that ContentAdapter6 reads.
                    title = (PublicationsUnqualifiedQuery.MetadataTitle) new ObjectAdapter<>(ContentAdapter6.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    // summary goes through ContentFormatJsonAdapter the same way, again with no
                    // null handling for the field itself.
                    summary = (PublicationsUnqualifiedQuery.MetadataSummary) new ObjectAdapter<>(ContentFormatJsonAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    Adapter analystItemAdapter = new ObjectAdapter<>(PrimaryNamedEntryAdapter2.INSTANCE, false);
                    // An adapter that is already nullable must not be wrapped again
                    if (!((Object) analystItemAdapter instanceof NullableAdapter)) {
                        // analysts must be a JSON array, not null; only its elements may be null.
                        // Each NULL element is passed to reader.nextNull() and kept as a null entry, so
                        // positions line up with the input.
                        analysts = AppUtils.readJsonArray(reader);
                        while (reader.hasNext()) {
                            Object item;
                            // peek inspects the next token without consuming it, so a non-null
                            // element is left whole for the item adapter to read.
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.nextNull();
                                item = null;
                            } else {
                                item = analystItemAdapter.fromJson(reader, customScalarAdapters);
                            }
                            // Null and non-null items are both added, so for [A, null, B] the list
                            // holds three entries with null at index 1.
                            analysts.add(item);
                        }
                        // Consumes the closing bracket; without it the next selectName would still
                        // be inside the array.
                        reader.endArray();
                        break;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                case 12:
                    Adapter countryItemAdapter = new ObjectAdapter<>(Iso3Adapter.INSTANCE, false);
                    if (!((Object) countryItemAdapter instanceof NullableAdapter)) {
                        // Same pattern as analysts: a required array whose elements may be null,
                        // with each non-null element decoded by Iso3Adapter inside its own object.
                        countries = AppUtils.readJsonArray(reader);
                        while (reader.hasNext()) {
                            Object item;
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.nextNull();
                                item = null;
                            } else {
                                item = countryItemAdapter.fromJson(reader, customScalarAdapters);
                            }
                            countries.add(item);
                        }
                        // Closes the countries array before control returns to selectName.
                        reader.endArray();
                        break;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                case 13:
                    Adapter sectorItemAdapter = new ObjectAdapter<>(NamedEntryAdapter.INSTANCE, false);
                    // sectors uses the library list adapter instead of a hand-written loop.
                    // NullableAdapter lets each element be null, and the peek below lets the whole
                    // field be null.
                    ListAdapter sectorsListAdapter = new ListAdapter(new NullableAdapter(sectorItemAdapter));
                    if ((Object) sectorsListAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    // A JSON null for sectors is consumed with nextNull and leaves the list null;
                    // otherwise ListAdapter reads the array. So "sectors": null gives null, and
                    // "sectors": [] gives an empty list.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        sectors = null;
                    } else {
                        sectors = (List) sectorsListAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                case 14:
                    Adapter assetClassItemAdapter = new ObjectAdapter<>(IdNameAdapter5.INSTANCE, false);
                    if (!((Object) assetClassItemAdapter instanceof NullableAdapter)) {
                        // assetClasses follows the analysts pattern, decoding each non-null
                        // element with IdNameAdapter5.
                        assetClasses = AppUtils.readJsonArray(reader);
                        while (reader.hasNext()) {
                            Object item;
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.nextNull();
                                item = null;
                            } else {
                                item = assetClassItemAdapter.fromJson(reader, customScalarAdapters);
                            }
                            assetClasses.add(item);
                        }
                        reader.endArray();
                        break;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                case 15:
                    Adapter companyItemAdapter = new ObjectAdapter<>(IdNameItemAdapter3.INSTANCE, false);
                    // companies mirrors sectors: the field and each element may be null, and items
                    // are decoded by IdNameItemAdapter3.
                    ListAdapter companiesListAdapter = new ListAdapter(new NullableAdapter(companyItemAdapter));
                    if ((Object) companiesListAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        companies = null;
                    } else {
                        companies = (List) companiesListAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                case 16:
                    Adapter securityItemAdapter = new ObjectAdapter<>(IsinBloombergAdapter.INSTANCE, false);
                    // securities mirrors sectors as well, decoding items with
                    // IsinBloombergAdapter.
                    ListAdapter securitiesListAdapter = new ListAdapter(new NullableAdapter(securityItemAdapter));
                    if ((Object) securitiesListAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        securities = null;
                    } else {
                        securities = (List) securitiesListAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                default:
                    // Arguments follow fieldNames order; keep them aligned with the Metadata2
                    // constructor when a field is added.
                    return new PublicationsUnqualifiedQuery.Metadata2(
                            id, language, published, delayPublicationDateTime,
                            publishedUpdateDate, targetInvestorQualification, featuredTill,
                            type, brand, title, summary, analysts, countries,
                            sectors, assetClasses, companies, securities
                    );
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // The cast is unchecked, so value must be a Metadata2. Fields are then written one name
        // and value at a time inside the object the caller opened.
        PublicationsUnqualifiedQuery.Metadata2 metadata = (PublicationsUnqualifiedQuery.Metadata2) value;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, metadata.id);
        writer.name("language");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, metadata.language);
        writer.name("published");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, metadata.published);
        writer.name("delayPublicationDateTime");
        // Optional strings go through NullableStringAdapter, which writes JSON null for a null
        // field.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, metadata.delayPublicationDateTime);
        writer.name("publishedUpdateDate");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, metadata.publishedUpdateDate);
        writer.name("targetInvestorQualification");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, metadata.targetInvestorQualification);
        writer.name("featuredTill");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, metadata.featuredTill);
        writer.name("type");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, metadata.type);
        writer.name("brand");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, metadata.brand);
        writer.name("title");
        // title and summary are passed straight to the non-nullable ObjectAdapter, mirroring how
        // they are read.
        new ObjectAdapter<>(ContentAdapter6.INSTANCE, false).toJson(writer, customScalarAdapters, metadata.title);
        writer.name("summary");
        new ObjectAdapter<>(ContentFormatJsonAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, metadata.summary);
        writer.name("analysts");
        // Each later field is written inside the branch for the one before it, so the names come
        // out in fieldNames order. The else branches at the end pair with these ifs in reverse
        // order.
        Adapter analystItemAdapter = new ObjectAdapter<>(PrimaryNamedEntryAdapter2.INSTANCE, false);
        if (!((Object) analystItemAdapter instanceof NullableAdapter)) {
            writer.beginArray();
            // metadata.analysts is iterated directly, so it must be non-null. Null items become
            // JSON null, which keeps the array length equal to the list size.
            for (Object analyst : metadata.analysts) {
                if (analyst == null) {
                    writer.nullValue();
                } else {
                    analystItemAdapter.toJson(writer, customScalarAdapters, analyst);
                }
            }
            // The analysts array must be ended before the next name is written into the enclosing
            // object.
            writer.endArray();
            writer.name("countries");
            Adapter countryItemAdapter = new ObjectAdapter<>(Iso3Adapter.INSTANCE, false);
            if (!((Object) countryItemAdapter instanceof NullableAdapter)) {
                writer.beginArray();
                // countries must also be non-null; each item is written as an object through
                // Iso3Adapter.
                for (Object country : metadata.countries) {
                    if (country == null) {
                        writer.nullValue();
                    } else {
                        countryItemAdapter.toJson(writer, customScalarAdapters, country);
                    }
                }
                writer.endArray();
                writer.name("sectors");
                Adapter sectorItemAdapter = new ObjectAdapter<>(NamedEntryAdapter.INSTANCE, false);
                ListAdapter sectorsAdapter = new ListAdapter(new NullableAdapter(sectorItemAdapter));
                if ((Object) sectorsAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
                List<PublicationsUnqualifiedQuery.MetadataSector> sectors = metadata.sectors;
                // A null sectors list is written as JSON null rather than an empty array, matching
                // how fromJson reads it back to null.
                if (sectors == null) {
                    writer.nullValue();
                } else {
                    // sectorsAdapter writes the brackets and each element, emitting JSON null for
                    // null entries through NullableAdapter.
                    sectorsAdapter.toJson(writer, customScalarAdapters, sectors);
                }
                writer.name("assetClasses");
                Adapter assetClassItemAdapter = new ObjectAdapter<>(IdNameAdapter5.INSTANCE, false);
                if (!((Object) assetClassItemAdapter instanceof NullableAdapter)) {
                    writer.beginArray();
                    // assetClasses must be non-null when writing, because the loop has no null
                    // check.
                    for (Object asset : metadata.assetClasses) {
                        if (asset == null) {
                            writer.nullValue();
                        } else {
                            assetClassItemAdapter.toJson(writer, customScalarAdapters, asset);
                        }
                    }
                    writer.endArray();
                    writer.name("companies");
                    Adapter companyItemAdapter = new ObjectAdapter<>(IdNameItemAdapter3.INSTANCE, false);
                    ListAdapter companiesAdapter = new ListAdapter(new NullableAdapter(companyItemAdapter));
                    if ((Object) companiesAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    List<PublicationsUnqualifiedQuery.MetadataCompany> companies = metadata.companies;
                    // companies and securities follow sectors: a null list becomes JSON null, and
                    // otherwise ListAdapter writes the array with null items allowed.
                    if (companies == null) {
                        writer.nullValue();
                    } else {
                        companiesAdapter.toJson(writer, customScalarAdapters, companies);
                    }
                    writer.name("securities");
                    Adapter securityItemAdapter = new ObjectAdapter<>(IsinBloombergAdapter.INSTANCE, false);
                    ListAdapter securitiesAdapter = new ListAdapter(new NullableAdapter(securityItemAdapter));
                    if ((Object) securitiesAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    List<PublicationsUnqualifiedQuery.MetadataSecurity> securities = metadata.securities;
                    if (securities == null) {
                        writer.nullValue();
                    } else {
                        securitiesAdapter.toJson(writer, customScalarAdapters, securities);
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
