package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import inv.feature.infoservice.research.impl.data.publicationanalyticsold.Company;
import inv.feature.infoservice.research.impl.data.ContentBlock;
import inv.feature.infoservice.research.impl.data.ResearchItem;
import inv.feature.infoservice.research.impl.data.ResearchTitle;
import inv.feature.infoservice.research.impl.data.publicationanalyticsold.Sector;
import inv.feature.infoservice.research.impl.data.publicationanalyticsold.Security;
import kotlin.collections.CollectionsKt;
import util.JsonArrays;

/**
 * Maps the sixteen ResearchItem fields. The list fields come in two shapes. analysts, countries
 * and assetClasses are read element by element and are never null as a whole here. sectors,
 * companies and securities may be JSON null as a whole.
 */
public final class ResearchItemJsonAdapter implements w6.a_2 {
    public static final ResearchItemJsonAdapter INSTANCE = new ResearchItemJsonAdapter();
    /**
     * Case labels in fromJson are positions in this list: 0 is id and 15 is securities. Inserting
     * or reordering a name shifts every later case, so both must change together.
     */
    public static final List<String> NAMES = CollectionsKt.listOf("id", "language", "published", "delayPublicationDateTime", "publishedUpdateDate", "targetInvestorQualification", "featuredTill", "type", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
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
        // Fields may arrive in any order. A key absent from the input leaves its variable null,
        // and a repeated key keeps the last value read.
        while (true) {
            int index = reader.selectName(NAMES);
            // Every null check in the cases below compares against this token.
            JsonReader.Token token = JsonReader.Token.NULL;
            switch (index) {
                case 0: {
                    w6.a_2 stringAdapter = w6.b_2.a;
                    // id, language, published, targetInvestorQualification and type are read with
                    // reader.q0(). delayPublicationDateTime, publishedUpdateDate and featuredTill
                    // go through w6.b_2.e instead.
                    id = reader.q0();
                    break;
                }
                case 1: {
                    w6.a_2 stringAdapter = w6.b_2.a;
                    language = reader.q0();
                    break;
                }
                case 2: {
                    w6.a_2 stringAdapter = w6.b_2.a;
                    published = reader.q0();
                    break;
                }
                case 3:
                    delayPublicationDateTime = w6.b_2.e.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    publishedUpdateDate = w6.b_2.e.fromJson(reader, customScalarAdapters);
                    break;
                case 5: {
                    w6.a_2 stringAdapter = w6.b_2.a;
                    targetInvestorQualification = reader.q0();
                    break;
                }
                case 6:
                    featuredTill = w6.b_2.e.fromJson(reader, customScalarAdapters);
                    break;
                case 7: {
                    w6.a_2 stringAdapter = w6.b_2.a;
                    type = reader.q0();
                    break;
                }
                case 8:
                    researchTitle = (ResearchTitle) w6.b_2.a(ContentPairAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    contentBlock = (ContentBlock) w6.b_2.a(ContentBlockAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 10: {
                    w6.p adapter = w6.b_2.a(IdPrimaryNameAdapter.INSTANCE);
                    if ((Object) adapter instanceof w6.o_2) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    // Elements are appended one by one, and a JSON null element is stored as null.
                    // The list keeps the input length, so [a, null, b] gives three entries.
                    analysts = JsonArrays.beginList(reader);
                    while (reader.hasNext()) {
                        Object analyst;
                        // Null elements are handled here, so the element adapter only receives
                        // non-null values.
                        if (reader.peek() == token) {
                            reader.j();
                            analyst = null;
                        } else {
                            analyst = adapter.fromJson(reader, customScalarAdapters);
                        }
                        analysts.add(analyst);
                    }
                    // Closes the array opened by JsonArrays.beginList. Without it the reader stays
                    // inside the array when the next selectName runs.
                    reader.endArray();
                    break;
                }
                case 11: {
                    w6.p adapter = w6.b_2.a(CountryCodeAdapter.INSTANCE);
                    if ((Object) adapter instanceof w6.o_2) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    // Read the same way as analysts: null entries are kept in place.
                    countries = JsonArrays.beginList(reader);
                    while (reader.hasNext()) {
                        Object country;
                        if (reader.peek() == token) {
                            reader.j();
                            country = null;
                        } else {
                            country = adapter.fromJson(reader, customScalarAdapters);
                        }
                        countries.add(country);
                    }
                    reader.endArray();
                    break;
                }
                case 12: {
                    w6.p adapter = w6.b_2.a(IdNameAdapter.INSTANCE);
                    // Unlike analysts, the whole sectors value may be JSON null. Elements go
                    // through the composed list adapter.
                    w6.o_2 nullableAdapter = new w6.o_2<>(adapter);
                    w6.l_2 listAdapter = new w6.l_2<>(nullableAdapter);
                    if ((Object) listAdapter instanceof w6.o_2) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    Object parsed;
                    // A null sectors value leaves sectors null, not an empty list.
                    if (reader.peek() == token) {
                        reader.j();
                        parsed = null;
                    } else {
                        parsed = listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    sectors = (List) parsed;
                    break;
                }
                case 13: {
                    w6.p adapter = w6.b_2.a(NamedIdAdapter.instance);
                    if ((Object) adapter instanceof w6.o_2) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    // Same element-wise reading as analysts and countries.
                    assetClasses = JsonArrays.beginList(reader);
                    while (reader.hasNext()) {
                        Object assetClass;
                        if (reader.peek() == token) {
                            reader.j();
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
                    w6.p adapter = w6.b_2.a(NamedOptionAdapter.INSTANCE);
                    // companies has the same shape as sectors: it may be null as a whole.
                    w6.o_2 nullableAdapter = new w6.o_2<>(adapter);
                    w6.l_2 listAdapter = new w6.l_2<>(nullableAdapter);
                    if ((Object) listAdapter instanceof w6.o_2) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    Object parsed;
                    if (reader.peek() == token) {
                        reader.j();
                        parsed = null;
                    } else {
                        parsed = listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    companies = (List) parsed;
                    break;
                }
                case 15: {
                    w6.p adapter = w6.b_2.a(IsinBloombergCodeAdapter2.instance);
                    // securities has the same shape as sectors and companies.
                    w6.o_2 nullableAdapter = new w6.o_2<>(adapter);
                    w6.l_2 listAdapter = new w6.l_2<>(nullableAdapter);
                    if ((Object) listAdapter instanceof w6.o_2) {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    Object parsed;
                    if (reader.peek() == token) {
                        reader.j();
                        parsed = null;
                    } else {
                        parsed = listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    securities = (List) parsed;
                    break;
                }
                default:
                    // Reached for any index outside 0 to 15. Builds the item from whatever was
                    // read, nulls included.
                    return new ResearchItem(id, language, published, delayPublicationDateTime, publishedUpdateDate, targetInvestorQualification, featuredTill, type, researchTitle, contentBlock, analysts, countries, sectors, assetClasses, companies, securities);
            }
        }
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Writes the pairs in NAMES order without opening or closing the enclosing object.
        ResearchItem researchItem = (ResearchItem) value;
        jsonWriter.name("id");
        w6.a_2 stringAdapter = w6.b_2.a;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, researchItem.id);
        jsonWriter.name("language");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, researchItem.language);
        jsonWriter.name("published");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, researchItem.published);
        jsonWriter.name("delayPublicationDateTime");
        w6.o_2<String> nullableAdapter = w6.b_2.e;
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
        w6.b_2.a(ContentPairAdapter.INSTANCE).toJson(jsonWriter, customScalarAdapters, researchItem.title);
        jsonWriter.name("summary");
        w6.b_2.a(ContentBlockAdapter.INSTANCE).toJson(jsonWriter, customScalarAdapters, researchItem.summary);
        jsonWriter.name("analysts");
        w6.p analystAdapter = w6.b_2.a(IdPrimaryNameAdapter.INSTANCE);
        if ((Object) analystAdapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        jsonWriter.beginArray();
        // analysts is iterated directly, so it must be non-null here. Null elements are written as
        // JSON null.
        for (Object analyst : researchItem.analysts) {
            if (analyst == null) {
                jsonWriter.nullValue();
                continue;
            }
            analystAdapter.toJson(jsonWriter, customScalarAdapters, analyst);
        }
        jsonWriter.endArray();
        jsonWriter.name("countries");
        w6.p countryAdapter = w6.b_2.a(CountryCodeAdapter.INSTANCE);
        if ((Object) countryAdapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        jsonWriter.beginArray();
        // countries must be non-null, as with analysts. Null elements become JSON null.
        for (Object country : researchItem.countries) {
            if (country == null) {
                jsonWriter.nullValue();
                continue;
            }
            countryAdapter.toJson(jsonWriter, customScalarAdapters, country);
        }
        jsonWriter.endArray();
        jsonWriter.name("sectors");
        w6.p sectorAdapter = w6.b_2.a(IdNameAdapter.INSTANCE);
        w6.o_2 nullableSectorAdapter = new w6.o_2<>(sectorAdapter);
        w6.l_2 sectorsAdapter = new w6.l_2<>(nullableSectorAdapter);
        if ((Object) sectorsAdapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<Sector> sectors = researchItem.sectors;
        // A null sectors list is written as JSON null. analysts, countries and assetClasses have
        // no such branch.
        if (sectors == null) {
            jsonWriter.nullValue();
        } else {
            sectorsAdapter.toJson(jsonWriter, customScalarAdapters, sectors);
        }
        jsonWriter.name("assetClasses");
        w6.p assetClassAdapter = w6.b_2.a(NamedIdAdapter.instance);
        if ((Object) assetClassAdapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        jsonWriter.beginArray();
        // assetClasses must be non-null here. Null elements are written as JSON null.
        for (Object assetClass : researchItem.assetClasses) {
            if (assetClass == null) {
                jsonWriter.nullValue();
                continue;
            }
            assetClassAdapter.toJson(jsonWriter, customScalarAdapters, assetClass);
        }
        jsonWriter.endArray();
        jsonWriter.name("companies");
        w6.p companyAdapter = w6.b_2.a(NamedOptionAdapter.INSTANCE);
        w6.o_2 nullableCompanyAdapter = new w6.o_2<>(companyAdapter);
        w6.l_2 companiesAdapter = new w6.l_2<>(nullableCompanyAdapter);
        if ((Object) companiesAdapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<Company> companies = researchItem.companies;
        // A null companies list becomes JSON null, matching fromJson.
        if (companies == null) {
            jsonWriter.nullValue();
        } else {
            companiesAdapter.toJson(jsonWriter, customScalarAdapters, companies);
        }
        jsonWriter.name("securities");
        w6.p securityAdapter = w6.b_2.a(IsinBloombergCodeAdapter2.instance);
        w6.o_2 nullableSecurityAdapter = new w6.o_2<>(securityAdapter);
        w6.l_2 securitiesAdapter = new w6.l_2<>(nullableSecurityAdapter);
        if ((Object) securitiesAdapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<Security> securities = researchItem.securities;
        // A null securities list becomes JSON null, matching fromJson.
        if (securities == null) {
            jsonWriter.nullValue();
        } else {
            securitiesAdapter.toJson(jsonWriter, customScalarAdapters, securities);
        }
    }
}
