/*
 * Reads and writes a ResearchItem from sixteen fields of an already opened JSON object. fromJson
 * keeps one local per field, fills it as selectName reports each known key, and builds the
 * ResearchItem when an index outside NAMES appears; toJson writes all sixteen keys in NAMES order.
 * Scalars are strings, some plain and some nullable, while title and summary are nested objects.
 * The five lists use two patterns: a hand-written loop over AppUtils.readJsonArray for analysts,
 * countries and assetClasses, and a ListAdapter of NullableAdapter for sectors, companies and
 * securities, which may also be null as a whole.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Company;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.ContentBlock;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.ResearchItem;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.ResearchTitle;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Sector;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Security;
import kotlin.collections.CollectionsKt;
import apollo.json.helper.AppUtils;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ResearchItemJsonAdapter implements Adapter {
    public static final ResearchItemJsonAdapter INSTANCE = new ResearchItemJsonAdapter();
    /**
     * Position in this list is the case number in the fromJson switch, so reordering or inserting
     * names requires renumbering the cases to match.
     */
    public static final List<String> NAMES = CollectionsKt.listOf("id", "language", "published", "delayPublicationDateTime", "publishedUpdateDate", "targetInvestorQualification", "featuredTill", "type", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Every local starts null, so any key absent from the input gives a null argument to the
        // ResearchItem constructor.
        String id = null;
        String language = null;
        String published = null;
        String delayPublicationDateTime = null;
        String publishedUpdateDate = null;
        String targetInvestorQualification = null;
        String featuredTill = null;
        String type = null;
        ResearchTitle researchTitle = null;
        ContentBlock contentBlock = null;
        ArrayList analysts = null;
        ArrayList countries = null;
        List sectors = null;
        ArrayList assetClasses = null;
        List companies = null;
        List securities = null;
        while (true) {
            // selectName is called once per pass. A key repeated in the input is read again and
            // overwrites the earlier value.
            int index = reader.selectName(NAMES);
            // token is always Token.NULL; it is the value that the peek results are compared
            // against in the list cases.
            JsonReader.Token token = JsonReader.Token.NULL;
            switch (index) {
                case 0: {
                    Adapter stringAdapter = Adapters.StringAdapter;
                    // id, language, published, targetInvestorQualification and type are read with
                    // reader.nextString(). delayPublicationDateTime, publishedUpdateDate and featuredTill
                    // go through Adapters.NullableStringAdapter instead.
                    id = reader.nextString();
                    break;
                }
                case 1: {
                    Adapter stringAdapter = Adapters.StringAdapter;
                    language = reader.nextString();
                    break;
                }
                case 2: {
                    Adapter stringAdapter = Adapters.StringAdapter;
                    published = reader.nextString();
                    break;
                }
                case 3:
                    // NullableStringAdapter accepts a JSON null here and returns null for it.
                    delayPublicationDateTime = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    publishedUpdateDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5: {
                    Adapter stringAdapter = Adapters.StringAdapter;
                    targetInvestorQualification = reader.nextString();
                    break;
                }
                case 6:
                    featuredTill = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7: {
                    Adapter stringAdapter = Adapters.StringAdapter;
                    type = reader.nextString();
                    break;
                }
                case 8:
                    // ObjectAdapter begins and ends the nested title object around
                    // ContentPairAdapter, which reads the object's fields.
                    researchTitle = (ResearchTitle) new ObjectAdapter<>(ContentPairAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    // summary is read the same way, with ContentBlockAdapter.
                    contentBlock = (ContentBlock) new ObjectAdapter<>(ContentBlockAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    break;
                case 10: {
                    // Each analyst element is read by IdPrimaryNameAdapter inside an
                    // ObjectAdapter. The list itself comes from AppUtils.readJsonArray, after
                    // which this loop reads elements until hasNext reports the end of the array.
                    ObjectAdapter adapter = new ObjectAdapter<>(IdPrimaryNameAdapter.INSTANCE, false);
                    // The check runs before the array is opened, so if it threw, nothing of the
                    // analysts value would have been consumed.
                    if ((Object) adapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    // readJsonArray returns the ArrayList that the elements below are appended to.
                    analysts = AppUtils.readJsonArray(reader);
                    while (reader.hasNext()) {
                        Object analyst;
                        // A null element is consumed and added as null, so the list keeps one
                        // entry per array element; for example, [{...}, null] gives a two-element
                        // list whose second entry is null.
                        if (reader.peek() == token) {
                            reader.nextNull();
                            analyst = null;
                        } else {
                            analyst = adapter.fromJson(reader, customScalarAdapters);
                        }
                        analysts.add(analyst);
                    }
                    // Closes the array opened by AppUtils.readJsonArray. Without it the reader stays
                    // inside the array when the next selectName runs.
                    reader.endArray();
                    break;
                }
                case 11: {
                    // countries follows the analysts pattern with CountryCodeAdapter: elements are
                    // read until hasNext is false, nulls are kept as null entries, and endArray
                    // then closes the array.
                    ObjectAdapter adapter = new ObjectAdapter<>(CountryCodeAdapter.INSTANCE, false);
                    if ((Object) adapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    countries = AppUtils.readJsonArray(reader);
                    while (reader.hasNext()) {
                        Object country;
                        if (reader.peek() == token) {
                            reader.nextNull();
                            country = null;
                        } else {
                            country = adapter.fromJson(reader, customScalarAdapters);
                        }
                        countries.add(country);
                    }
                    // As with analysts, this endArray must follow the loop before the next key is
                    // selected.
                    reader.endArray();
                    break;
                }
                case 12: {
                    // sectors uses the library's composed adapters instead of a manual loop.
                    // ListAdapter reads the array, NullableAdapter lets each element be null, and
                    // ObjectAdapter with IdNameAdapter reads each non-null element.
                    ObjectAdapter adapter = new ObjectAdapter<>(IdNameAdapter.INSTANCE, false);
                    NullableAdapter nullableAdapter = new NullableAdapter<>(adapter);
                    ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
                    // The instanceof check tests the outer ListAdapter, not the element adapter,
                    // so the NullableAdapter wrapped inside it does not trigger the exception.
                    if ((Object) listAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    Object parsed;
                    // The whole sectors value may also be JSON null; it is consumed here and
                    // sectors stays null. So "sectors": null gives a null list, while "sectors":
                    // [] gives an empty list.
                    if (reader.peek() == token) {
                        reader.nextNull();
                        parsed = null;
                    } else {
                        parsed = listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    sectors = (List) parsed;
                    break;
                }
                case 13: {
                    // assetClasses uses the manual analysts pattern, with NamedIdAdapter for each
                    // element.
                    ObjectAdapter adapter = new ObjectAdapter<>(NamedIdAdapter.INSTANCE, false);
                    if ((Object) adapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    assetClasses = AppUtils.readJsonArray(reader);
                    while (reader.hasNext()) {
                        Object assetClass;
                        if (reader.peek() == token) {
                            reader.nextNull();
                            assetClass = null;
                        } else {
                            assetClass = adapter.fromJson(reader, customScalarAdapters);
                        }
                        assetClasses.add(assetClass);
                    }
                    reader.endArray();
                    break;
                }
                case 14: {
                    // companies uses the sectors pattern with NamedOptionAdapter, so both the list
                    // as a whole and each element may be null.
                    ObjectAdapter adapter = new ObjectAdapter<>(NamedOptionAdapter.INSTANCE, false);
                    NullableAdapter nullableAdapter = new NullableAdapter<>(adapter);
                    ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
                    if ((Object) listAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    Object parsed;
                    if (reader.peek() == token) {
                        reader.nextNull();
                        parsed = null;
                    } else {
                        parsed = listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    companies = (List) parsed;
                    break;
                }
                case 15: {
                    // securities also uses the sectors pattern, with IsinBloombergCodeAdapter2 for
                    // each element.
                    ObjectAdapter adapter = new ObjectAdapter<>(IsinBloombergCodeAdapter2.INSTANCE, false);
                    NullableAdapter nullableAdapter = new NullableAdapter<>(adapter);
                    ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
                    if ((Object) listAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    Object parsed;
                    if (reader.peek() == token) {
                        reader.nextNull();
                        parsed = null;
                    } else {
                        parsed = listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    securities = (List) parsed;
                    break;
                }
                default:
                    // Any index outside 0 to 15 ends the loop and passes the sixteen locals to the
                    // constructor in NAMES order, with researchTitle as title and contentBlock as
                    // summary.
                    return new ResearchItem(id, language, published, delayPublicationDateTime, publishedUpdateDate, targetInvestorQualification, featuredTill, type, researchTitle, contentBlock, analysts, countries, sectors, assetClasses, companies, securities);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Writes the fields of an object the caller has opened; the ObjectAdapter around this
        // adapter supplies the braces.
        ResearchItem researchItem = (ResearchItem) value;
        // Keys are written in NAMES order, and each one is written even when its value is null.
        // id, language, published, targetInvestorQualification and type go through StringAdapter,
        // while the other three strings go through NullableStringAdapter.
        jsonWriter.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, researchItem.id);
        jsonWriter.name("language");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, researchItem.language);
        jsonWriter.name("published");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, researchItem.published);
        jsonWriter.name("delayPublicationDateTime");
        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, researchItem.delayPublicationDateTime);
        jsonWriter.name("publishedUpdateDate");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, researchItem.publishedUpdateDate);
        jsonWriter.name("targetInvestorQualification");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, researchItem.targetInvestorQualification);
        jsonWriter.name("featuredTill");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, researchItem.featuredTill);
        jsonWriter.name("type");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, researchItem.type);
        jsonWriter.name("title");
        // title and summary are written as nested objects through the same adapters used for
        // reading.
        new ObjectAdapter<>(ContentPairAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, researchItem.title);
        jsonWriter.name("summary");
        new ObjectAdapter<>(ContentBlockAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, researchItem.summary);
        jsonWriter.name("analysts");
        ObjectAdapter analystAdapter = new ObjectAdapter<>(IdPrimaryNameAdapter.INSTANCE, false);
        if ((Object) analystAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        // The analysts array is written by hand: beginArray, one entry per element with null
        // elements as JSON null, then endArray. The for-each loop reads researchItem.analysts
        // directly, so that list itself must not be null.
        jsonWriter.beginArray();
        for (Object analyst : researchItem.analysts) {
            if (analyst == null) {
                jsonWriter.nullValue();
                continue;
            }
            analystAdapter.toJson(jsonWriter, customScalarAdapters, analyst);
        }
        jsonWriter.endArray();
        jsonWriter.name("countries");
        ObjectAdapter countryAdapter = new ObjectAdapter<>(CountryCodeAdapter.INSTANCE, false);
        if ((Object) countryAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        jsonWriter.beginArray();
        // countries follows the analysts pattern with CountryCodeAdapter, and its list must
        // likewise be non-null.
        for (Object country : researchItem.countries) {
            if (country == null) {
                jsonWriter.nullValue();
                continue;
            }
            countryAdapter.toJson(jsonWriter, customScalarAdapters, country);
        }
        jsonWriter.endArray();
        jsonWriter.name("sectors");
        ObjectAdapter sectorAdapter = new ObjectAdapter<>(IdNameAdapter.INSTANCE, false);
        // As when reading, the element adapter is wrapped in NullableAdapter and then ListAdapter,
        // so the same composition serves both directions.
        NullableAdapter nullableSectorAdapter = new NullableAdapter<>(sectorAdapter);
        ListAdapter sectorsAdapter = new ListAdapter<>(nullableSectorAdapter);
        if ((Object) sectorsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<Sector> sectors = researchItem.sectors;
        // A null sectors list is written as JSON null. Otherwise ListAdapter writes the array, and
        // NullableAdapter writes any null element as JSON null.
        if (sectors == null) {
            jsonWriter.nullValue();
        } else {
            sectorsAdapter.toJson(jsonWriter, customScalarAdapters, sectors);
        }
        jsonWriter.name("assetClasses");
        ObjectAdapter assetClassAdapter = new ObjectAdapter<>(NamedIdAdapter.INSTANCE, false);
        if ((Object) assetClassAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        jsonWriter.beginArray();
        // assetClasses uses the hand-written array pattern again, so this list must be non-null
        // too.
        for (Object assetClass : researchItem.assetClasses) {
            if (assetClass == null) {
                jsonWriter.nullValue();
                continue;
            }
            assetClassAdapter.toJson(jsonWriter, customScalarAdapters, assetClass);
        }
        jsonWriter.endArray();
        jsonWriter.name("companies");
        ObjectAdapter companyAdapter = new ObjectAdapter<>(NamedOptionAdapter.INSTANCE, false);
        NullableAdapter nullableCompanyAdapter = new NullableAdapter<>(companyAdapter);
        ListAdapter companiesAdapter = new ListAdapter<>(nullableCompanyAdapter);
        if ((Object) companiesAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<Company> companies = researchItem.companies;
        // companies and securities follow the sectors pattern: the list may be null as a whole,
        // and its elements may be null.
        if (companies == null) {
            jsonWriter.nullValue();
        } else {
            companiesAdapter.toJson(jsonWriter, customScalarAdapters, companies);
        }
        jsonWriter.name("securities");
        ObjectAdapter securityAdapter = new ObjectAdapter<>(IsinBloombergCodeAdapter2.INSTANCE, false);
        NullableAdapter nullableSecurityAdapter = new NullableAdapter<>(securityAdapter);
        ListAdapter securitiesAdapter = new ListAdapter<>(nullableSecurityAdapter);
        if ((Object) securitiesAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        // securities uses IsinBloombergCodeAdapter2 for each element. A null list becomes JSON
        // null, which fromJson turns back into a null list.
        List<Security> securities = researchItem.securities;
        if (securities == null) {
            jsonWriter.nullValue();
        } else {
            securitiesAdapter.toJson(jsonWriter, customScalarAdapters, securities);
        }
    }
}
