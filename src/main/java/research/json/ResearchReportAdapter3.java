/*
 * Converts a publications Metadata record to and from a JSON object. fromJson loops over field
 * names, switches on each name's position in KEYS to fill one local per field, and builds the
 * Metadata once the index falls outside the list. toJson writes every field in KEYS order and
 * nests each later step inside the check for the previous list adapter. analysts, countries and
 * assetClasses are read element by element with a manual array loop, while sectors, companies and
 * securities go through a ListAdapter whose elements may be null.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.helper.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes Metadata as seventeen JSON keys. Nested adapters handle title, summary and the
 * six list fields.
 */
public final class ResearchReportAdapter3 implements Adapter {
    /**
     * The class has no instance fields, so one shared instance serves every read and write.
     */
    public static final ResearchReportAdapter3 INSTANCE = new ResearchReportAdapter3();
    /**
     * Switch cases 0 to 16 in fromJson are tied to these positions, for example index 11 is
     * analysts and index 16 is securities. Inserting or reordering a name shifts every later case.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "language", "published", "delayPublicationDateTime", "publishedUpdateDate", "targetInvestorQualification", "featuredTill", "type", "brand", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities"});

    @Override
    public inv.feature.infoservice.research.impl.data.PublicationsQuery.Metadata fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // This is assigned only in the default case. Every other case ends in continue or throw,
        // so the return after the switch runs only once the fields are done.
        inv.feature.infoservice.research.impl.data.PublicationsQuery.Metadata metadata2;
        // Each field starts null and stays null if its key never appears, including the ones read
        // with nextString, such as id and type.
        String id = null;
        String language = null;
        String published = null;
        String delayPublicationDateTime = null;
        String publishedUpdateDate = null;
        String targetInvestorQualification = null;
        String featuredTill = null;
        String type = null;
        String brand = null;
        inv.feature.infoservice.research.impl.data.PublicationsQuery.Title title = null;
        inv.feature.infoservice.research.impl.data.PublicationsQuery.Summary summary = null;
        // analysts, countries and assetClasses are untyped lists filled by the element loops
        // below. sectors, companies and securities are typed through the casts on their
        // ListAdapter results.
        ArrayList analysts = null;
        ArrayList countries = null;
        List<inv.feature.infoservice.research.impl.data.PublicationsQuery.Sector> sectors = null;
        ArrayList assetClasses = null;
        List<inv.feature.infoservice.research.impl.data.PublicationsQuery.Company> companies = null;
        List<inv.feature.infoservice.research.impl.data.PublicationsQuery.Security> securities = null;

        // Each pass handles one recognized name, and a repeated name overwrites the earlier value.
        while (true) {
            int index = reader.selectName(KEYS);
            // Reset on every pass. Each list case clears it unless its adapter is a NullableAdapter, and a
            // flag still set makes that case throw.
            boolean z = true;

            switch (index) {
                case 0:
                    // id, language, published, targetInvestorQualification and type are read with
                    // nextString, so they are treated as required strings.
                    id = reader.nextString();
                    continue;
                case 1:
                    language = reader.nextString();
                    continue;
                case 2:
                    published = reader.nextString();
                    continue;
                case 3:
                    // delayPublicationDateTime, publishedUpdateDate, featuredTill and brand go
                    // through the nullable string adapter, so a JSON null is kept as null.
                    delayPublicationDateTime = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 4:
                    publishedUpdateDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 5:
                    targetInvestorQualification = reader.nextString();
                    continue;
                case 6:
                    featuredTill = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 7:
                    type = reader.nextString();
                    continue;
                case 8:
                    brand = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 9:
                    // title and summary each use their own content adapter inside a non-buffered
                    // ObjectAdapter built for each value.
                    title = (inv.feature.infoservice.research.impl.data.PublicationsQuery.Title) new ObjectAdapter<>(ContentWithFormatAdapter2.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    continue;
                case 10:
                    // summary uses ContentWithFormatAdapter while title uses
                    // ContentWithFormatAdapter2, and swapping them would give each field the
                    // other's body adapter.
                    summary = (inv.feature.infoservice.research.impl.data.PublicationsQuery.Summary) new ObjectAdapter<>(ContentWithFormatAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    continue;
                case 11:
                    // Analysts are read element by element. Each JSON null is consumed with
                    // reader.nextNull() and kept as a null entry, so positions match the source. A
                    // three-item array with a null in the middle gives a list of size 3 with null
                    // at index 1.
                    ObjectAdapter analystAdapter = new ObjectAdapter<>(PrimaryItemAdapter.INSTANCE, false);
                    // If the adapter is not a NullableAdapter, the flag drops to false and the
                    // array is read. Otherwise the flag stays true and the case throws.
                    if (!((Object) analystAdapter instanceof NullableAdapter)) {
                        z = false;
                    }
                    if (!z) {
                        // The returned list receives the elements. The loop that follows reads
                        // until hasNext reports the end, then closes with endArray.
                        analysts = AppUtils.readJsonArray(reader);
                        // The loop stops when the array has no further element, and an empty array
                        // skips the body, leaving the list as readJsonArray returned it.
                        while (reader.hasNext()) {
                            Object item;
                            // A JSON null element is taken off with nextNull rather than passed to
                            // the object adapter.
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.nextNull();
                                item = null;
                            } else {
                                item = analystAdapter.fromJson(reader, customScalarAdapters);
                            }

                            analysts.add(item);
                        }
                        // Closes the array so that the next selectName sees the following field
                        // name, not the end of the array.
                        reader.endArray();
                        continue;
                    } else {
                        // Reached only when the element adapter is already a NullableAdapter. Nothing of
                        // this value is read before the exception.
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                case 12:
                    // countries follows the same element loop as analysts, with CountryIso3Adapter
                    // for each element, and a null element is kept at its position.
                    ObjectAdapter countryAdapter = new ObjectAdapter<>(CountryIso3Adapter.INSTANCE, false);
                    if (!((Object) countryAdapter instanceof NullableAdapter)) {
                        z = false;
                    }
                    if (!z) {
                        // As with analysts, there is no check for the whole field being JSON null
                        // before the array is read.
                        countries = AppUtils.readJsonArray(reader);
                        while (reader.hasNext()) {
                            Object item;
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.nextNull();
                                item = null;
                            } else {
                                item = countryAdapter.fromJson(reader, customScalarAdapters);
                            }

                            countries.add(item);
                        }
                        reader.endArray();
                        continue;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                case 13:
                    // sectors is handled differently: the ListAdapter reads the array itself, and
                    // its NullableAdapter lets single elements be null.
                    ListAdapter sectorListAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(NamedItemAdapter2.INSTANCE, false)));
                    if (!((Object) sectorListAdapter instanceof NullableAdapter)) {
                        z = false;
                    }
                    if (!z) {
                        // A null for the whole field is consumed here and stored as null, so
                        // sectors can be null even when its key is present in the JSON.
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                            sectors = null;
                        } else {
                            // The cast is unchecked, and the list holds whatever NamedItemAdapter2
                            // returns, or null entries.
                            sectors = (List<inv.feature.infoservice.research.impl.data.PublicationsQuery.Sector>) sectorListAdapter.fromJson(reader, customScalarAdapters);
                        }
                        continue;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                case 14:
                    // assetClasses uses the manual element loop again, with IdNameRecordAdapter3
                    // for each element.
                    ObjectAdapter assetClassAdapter = new ObjectAdapter<>(IdNameRecordAdapter3.INSTANCE, false);
                    if (!((Object) assetClassAdapter instanceof NullableAdapter)) {
                        z = false;
                    }
                    if (!z) {
                        assetClasses = AppUtils.readJsonArray(reader);
                        while (reader.hasNext()) {
                            Object item;
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.nextNull();
                                item = null;
                            } else {
                                item = assetClassAdapter.fromJson(reader, customScalarAdapters);
                            }

                            assetClasses.add(item);
                        }
                        reader.endArray();
                        continue;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                case 15:
                    // companies mirrors sectors: a null for the whole field is accepted, and
                    // elements go through IdNameOptionAdapter wrapped as nullable.
                    ListAdapter companyListAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(IdNameOptionAdapter.INSTANCE, false)));
                    if (!((Object) companyListAdapter instanceof NullableAdapter)) {
                        z = false;
                    }
                    if (!z) {
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                            // companies becomes null here only for a JSON null, but a missing key
                            // also leaves it null, so the two cases cannot be told apart
                            // afterwards.
                            companies = null;
                        } else {
                            companies = (List<inv.feature.infoservice.research.impl.data.PublicationsQuery.Company>) companyListAdapter.fromJson(reader, customScalarAdapters);
                        }
                        continue;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                case 16:
                    // securities also mirrors sectors, with IsinCodeAdapter for the elements.
                    ListAdapter securityListAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(IsinCodeAdapter.INSTANCE, false)));
                    if (!((Object) securityListAdapter instanceof NullableAdapter)) {
                        z = false;
                    }
                    if (!z) {
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                            securities = null;
                        } else {
                            securities = (List<inv.feature.infoservice.research.impl.data.PublicationsQuery.Security>) securityListAdapter.fromJson(reader, customScalarAdapters);
                        }
                        continue;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                default:
                    // This is reached for any index outside 0 to 16. Arguments follow KEYS order,
                    // so each local maps to the key at the same position.
                    metadata2 = new inv.feature.infoservice.research.impl.data.PublicationsQuery.Metadata(id, language, published, delayPublicationDateTime, publishedUpdateDate, targetInvestorQualification, featuredTill, type, brand, title, summary, analysts, countries, sectors, assetClasses, companies, securities);
                    break;
            }
            return metadata2;
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsQuery.Metadata value = (inv.feature.infoservice.research.impl.data.PublicationsQuery.Metadata) obj;
        // Scalar fields are written in KEYS order. Required ones use StringAdapter and the four
        // optional ones use NullableStringAdapter, matching how fromJson reads them.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("language");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.language);
        writer.name("published");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.published);
        writer.name("delayPublicationDateTime");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.delayPublicationDateTime);
        writer.name("publishedUpdateDate");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedUpdateDate);
        writer.name("targetInvestorQualification");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.targetInvestorQualification);
        writer.name("featuredTill");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.featuredTill);
        writer.name("type");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.type);
        writer.name("brand");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.brand);
        writer.name("title");
        // title and summary are written through the same wrappers that fromJson reads them with.
        new ObjectAdapter<>(ContentWithFormatAdapter2.INSTANCE, false).toJson(writer, customScalarAdapters, value.title);
        writer.name("summary");
        new ObjectAdapter<>(ContentWithFormatAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.summary);
        writer.name("analysts");
        // Each list step below checks its adapter and, when the check passes, nests all the
        // remaining fields inside it. A failed check throws after the earlier fields have already
        // been written.
        ObjectAdapter analystAdapter = new ObjectAdapter<>(PrimaryItemAdapter.INSTANCE, false);
        if (!((Object) analystAdapter instanceof NullableAdapter)) {
            // The array is opened and closed here by hand, and value.analysts is iterated
            // directly, so it must not be null. Null elements become JSON null.
            writer.beginArray();
            List list = value.analysts;
            for (Object analyst : list) {
                if (analyst == null) {
                    writer.nullValue();
                } else {
                    analystAdapter.toJson(writer, customScalarAdapters, analyst);
                }
            }
            writer.endArray();
            writer.name("countries");
            // countries is written the same way as analysts, with the same requirement that the
            // list is not null.
            ObjectAdapter countryAdapter = new ObjectAdapter<>(CountryIso3Adapter.INSTANCE, false);
            if (!((Object) countryAdapter instanceof NullableAdapter)) {
                writer.beginArray();
                List list2 = value.countries;
                for (Object country : list2) {
                    if (country == null) {
                        writer.nullValue();
                    } else {
                        countryAdapter.toJson(writer, customScalarAdapters, country);
                    }
                }
                writer.endArray();
                writer.name("sectors");
                // From sectors on, the ListAdapter writes the array and its elements, while a null
                // list is written as JSON null by the branch below.
                ListAdapter listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(NamedItemAdapter2.INSTANCE, false)));
                if (!((Object) listAdapter instanceof NullableAdapter)) {
                    List<inv.feature.infoservice.research.impl.data.PublicationsQuery.Sector> list3 = value.sectors;
                    if (list3 == null) {
                        writer.nullValue();
                    } else {
                        // The ListAdapter's nullable element wrapper writes null entries itself,
                        // so no element loop is needed here.
                        listAdapter.toJson(writer, customScalarAdapters, list3);
                    }
                    writer.name("assetClasses");
                    // assetClasses goes back to the manual array, so this list must not be null
                    // either.
                    ObjectAdapter assetClassAdapter = new ObjectAdapter<>(IdNameRecordAdapter3.INSTANCE, false);
                    if (!((Object) assetClassAdapter instanceof NullableAdapter)) {
                        writer.beginArray();
                        List list4 = value.assetClasses;
                        for (Object assetClass : list4) {
                            if (assetClass == null) {
                                writer.nullValue();
                            } else {
                                assetClassAdapter.toJson(writer, customScalarAdapters, assetClass);
                            }
                        }
                        writer.endArray();
                        writer.name("companies");
                        // The listAdapter variable is reused for companies and then securities,
                        // and each new wrapper is checked before its field is written.
                        listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(IdNameOptionAdapter.INSTANCE, false)));
                        if (!((Object) listAdapter instanceof NullableAdapter)) {
                            List<inv.feature.infoservice.research.impl.data.PublicationsQuery.Company> list5 = value.companies;
                            if (list5 == null) {
                                writer.nullValue();
                            } else {
                                listAdapter.toJson(writer, customScalarAdapters, list5);
                            }
                            writer.name("securities");
                            listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(IsinCodeAdapter.INSTANCE, false)));
                            if (!((Object) listAdapter instanceof NullableAdapter)) {
                                // securities is the last field written, and closing the object is
                                // up to the caller.
                                List<inv.feature.infoservice.research.impl.data.PublicationsQuery.Security> list6 = value.securities;
                                if (list6 == null) {
                                    writer.nullValue();
                                } else {
                                    listAdapter.toJson(writer, customScalarAdapters, list6);
                                }
                            } else {
                                // Each else branch pairs with one adapter check above, innermost
                                // first: securities, companies, assetClasses, sectors, countries,
                                // analysts.
                                throw new IllegalStateException("The adapter is already nullable".toString());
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
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
