package research.json;

import a7.d_2;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.l_2;
import apollo.json.adapter.o_2;
import apollo.json.adapter.p;

/**
 * Reads and writes PublicationAnalyticsOldQuery.ChapterMetadata, which has thirteen fields. Nested
 * objects go through their own adapters. For list fields, the element adapter is wrapped in o_2
 * and then in l_2.
 */
public final class AuthorFragmentAdapter implements a_2 {
    public static final AuthorFragmentAdapter INSTANCE = new AuthorFragmentAdapter();
    /**
     * The position of each name here is its case label in fromJson: 0 is "id" and 12 is
     * "stockMarketIndicators". toJson writes the keys in the same order. Adding or moving a name
     * means updating the switch, the constructor call and toJson together.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "type", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities", "published", "forecastToday", "stockMarketIndicators"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Every field starts null, so a key missing from the input reaches the ChapterMetadata
        // constructor as null. A repeated key overwrites the earlier value.
        String id = null;
        String type = null;
        PublicationAnalyticsOldQuery.ResearchContent researchContent = null;
        PublicationAnalyticsOldQuery.ResearchSummary researchSummary = null;
        List analysts = null;
        List countries = null;
        List sectors = null;
        List assetClasses = null;
        List companies = null;
        List securities = null;
        String published = null;
        PublicationAnalyticsOldQuery.ForecastToday forecastToday = null;
        List stockMarketIndicators = null;
        while (true) {
            // The only exit from this loop is the default branch. It returns once selectName gives
            // an index outside 0..12.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    a_2 stringAdapter = b_2.a;
                    id = reader.q0();
                    break;
                }
                case 1: {
                    a_2 stringAdapter = b_2.a;
                    type = reader.q0();
                    break;
                }
                // The JSON key is "title", but the value is a ResearchContent read by
                // ResearchContentAdapter.
                case 2: {
                    p titleAdapter = b_2.a(ResearchContentAdapter.INSTANCE);
                    if ((Object) titleAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedTitle;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        parsedTitle = null;
                    } else {
                        parsedTitle = titleAdapter.fromJson(reader, customScalarAdapters);
                    }
                    researchContent = (PublicationAnalyticsOldQuery.ResearchContent) parsedTitle;
                    break;
                }
                // "summary" is parsed by ContentFormatAdapter2 into a ResearchSummary.
                case 3: {
                    p summaryAdapter = b_2.a(ContentFormatAdapter2.INSTANCE);
                    if ((Object) summaryAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedSummary;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        parsedSummary = null;
                    } else {
                        parsedSummary = summaryAdapter.fromJson(reader, customScalarAdapters);
                    }
                    researchSummary = (PublicationAnalyticsOldQuery.ResearchSummary) parsedSummary;
                    break;
                }
                // For list fields, the o_2 guard inspects only the outer l_2. The o_2 built around
                // the element adapter is not checked.
                case 4: {
                    p analystAdapter = b_2.a(PrimaryNamedItemAdapter.INSTANCE);
                    o_2 nullableAnalystAdapter = new o_2<>(analystAdapter);
                    l_2 analystsAdapter = new l_2<>(nullableAnalystAdapter);
                    if ((Object) analystsAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedAnalysts;
                    // A JSON null for the whole array yields a null list without calling the list
                    // adapter. A non-null array, entries included, goes through the list adapter.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        parsedAnalysts = null;
                    } else {
                        parsedAnalysts = analystsAdapter.fromJson(reader, customScalarAdapters);
                    }
                    // This is a raw List; its element type comes only from the adapter chain
                    // chosen above.
                    analysts = (List) parsedAnalysts;
                    break;
                }
                case 5: {
                    // The elements here are PublicationAnalyticsOldQuery.Country, read by
                    // CountryIso3Adapter2. They are not the PublicationsQuery.Country2 handled by
                    // CountryIso3Adapter.
                    p countryAdapter = b_2.a(CountryIso3Adapter2.INSTANCE);
                    o_2 nullableCountryAdapter = new o_2<>(countryAdapter);
                    l_2 countriesAdapter = new l_2<>(nullableCountryAdapter);
                    if ((Object) countriesAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedCountries;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        parsedCountries = null;
                    } else {
                        parsedCountries = countriesAdapter.fromJson(reader, customScalarAdapters);
                    }
                    countries = (List) parsedCountries;
                    break;
                }
                case 6: {
                    p sectorAdapter = b_2.a(IdNameAdapter7.INSTANCE);
                    o_2 nullableSectorAdapter = new o_2<>(sectorAdapter);
                    l_2 sectorsAdapter = new l_2<>(nullableSectorAdapter);
                    if ((Object) sectorsAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedSectors;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        parsedSectors = null;
                    } else {
                        parsedSectors = sectorsAdapter.fromJson(reader, customScalarAdapters);
                    }
                    sectors = (List) parsedSectors;
                    break;
                }
                case 7: {
                    p assetClassAdapter = b_2.a(IdNameItemAdapter.INSTANCE);
                    o_2 nullableAssetClassAdapter = new o_2<>(assetClassAdapter);
                    l_2 assetClassesAdapter = new l_2<>(nullableAssetClassAdapter);
                    if ((Object) assetClassesAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedAssetClasses;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        parsedAssetClasses = null;
                    } else {
                        parsedAssetClasses = assetClassesAdapter.fromJson(reader, customScalarAdapters);
                    }
                    assetClasses = (List) parsedAssetClasses;
                    break;
                }
                case 8: {
                    p companyAdapter = b_2.a(IdNameAdapter3.INSTANCE);
                    o_2 nullableCompanyAdapter = new o_2<>(companyAdapter);
                    l_2 companiesAdapter = new l_2<>(nullableCompanyAdapter);
                    if ((Object) companiesAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedCompanies;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        parsedCompanies = null;
                    } else {
                        parsedCompanies = companiesAdapter.fromJson(reader, customScalarAdapters);
                    }
                    companies = (List) parsedCompanies;
                    break;
                }
                case 9: {
                    p securityAdapter = b_2.a(IsinBloombergCodeAdapter.INSTANCE);
                    o_2 nullableSecurityAdapter = new o_2<>(securityAdapter);
                    l_2 securitiesAdapter = new l_2<>(nullableSecurityAdapter);
                    if ((Object) securitiesAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedSecurities;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        parsedSecurities = null;
                    } else {
                        parsedSecurities = securitiesAdapter.fromJson(reader, customScalarAdapters);
                    }
                    securities = (List) parsedSecurities;
                    break;
                }
                // "published" has no NULL-token branch here; the value comes straight from b_2.e.
                case 10:
                    published = b_2.e.fromJson(reader, customScalarAdapters);
                    break;
                case 11: {
                    // forecastToday is a single object, so its adapter is guarded directly, with
                    // no list or element wrapper.
                    p forecastTodayAdapter = b_2.a(ValueDirectionAdapter3.INSTANCE);
                    if ((Object) forecastTodayAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedForecastToday;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        parsedForecastToday = null;
                    } else {
                        parsedForecastToday = forecastTodayAdapter.fromJson(reader, customScalarAdapters);
                    }
                    forecastToday = (PublicationAnalyticsOldQuery.ForecastToday) parsedForecastToday;
                    break;
                }
                case 12: {
                    p indicatorAdapter = b_2.a(QuoteSummaryAdapter.INSTANCE);
                    o_2 nullableIndicatorAdapter = new o_2<>(indicatorAdapter);
                    l_2 indicatorsAdapter = new l_2<>(nullableIndicatorAdapter);
                    if ((Object) indicatorsAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedIndicators;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        parsedIndicators = null;
                    } else {
                        parsedIndicators = indicatorsAdapter.fromJson(reader, customScalarAdapters);
                    }
                    stockMarketIndicators = (List) parsedIndicators;
                    break;
                }
                default:
                    // The argument order follows FIELD_NAMES. The "title" and "summary" keys fill
                    // the researchContent and researchSummary positions.
                    return new PublicationAnalyticsOldQuery.ChapterMetadata(id, type, researchContent, researchSummary, analysts, countries, sectors, assetClasses, companies, securities, published, forecastToday, stockMarketIndicators);
            }
        }
    }

    @Override
    public final void toJson(d_2 writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Writes all thirteen keys in FIELD_NAMES order. Each null object or list field becomes an
        // explicit JSON null, so a successful call never omits a key.
        PublicationAnalyticsOldQuery.ChapterMetadata metadata = (PublicationAnalyticsOldQuery.ChapterMetadata) value;
        writer.name("id");
        // One string adapter instance writes both "id" and "type".
        a_2 stringAdapter = b_2.a;
        stringAdapter.toJson(writer, customScalarAdapters, metadata.id);
        writer.name("type");
        stringAdapter.toJson(writer, customScalarAdapters, metadata.type);
        writer.name("title");
        p titleAdapter = b_2.a(ResearchContentAdapter.INSTANCE);
        if ((Object) titleAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        PublicationAnalyticsOldQuery.ResearchContent title = metadata.title;
        if (title == null) {
            writer.nullValue();
        } else {
            titleAdapter.toJson(writer, customScalarAdapters, title);
        }
        writer.name("summary");
        p summaryAdapter = b_2.a(ContentFormatAdapter2.INSTANCE);
        if ((Object) summaryAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        PublicationAnalyticsOldQuery.ResearchSummary summary = metadata.summary;
        if (summary == null) {
            writer.nullValue();
        } else {
            summaryAdapter.toJson(writer, customScalarAdapters, summary);
        }
        writer.name("analysts");
        // This is the same o_2 and l_2 chain that fromJson builds, rebuilt on every call. When
        // changing an element adapter, change both sides together.
        p analystAdapter = b_2.a(PrimaryNamedItemAdapter.INSTANCE);
        o_2 nullableAnalystAdapter = new o_2<>(analystAdapter);
        l_2 analystsAdapter = new l_2<>(nullableAnalystAdapter);
        if ((Object) analystsAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.Analyst> analysts = metadata.analysts;
        if (analysts == null) {
            writer.nullValue();
        } else {
            analystsAdapter.toJson(writer, customScalarAdapters, analysts);
        }
        writer.name("countries");
        p countryAdapter = b_2.a(CountryIso3Adapter2.INSTANCE);
        o_2 nullableCountryAdapter = new o_2<>(countryAdapter);
        l_2 countriesAdapter = new l_2<>(nullableCountryAdapter);
        if ((Object) countriesAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.Country> countries = metadata.countries;
        if (countries == null) {
            writer.nullValue();
        } else {
            countriesAdapter.toJson(writer, customScalarAdapters, countries);
        }
        writer.name("sectors");
        p sectorAdapter = b_2.a(IdNameAdapter7.INSTANCE);
        o_2 nullableSectorAdapter = new o_2<>(sectorAdapter);
        l_2 sectorsAdapter = new l_2<>(nullableSectorAdapter);
        if ((Object) sectorsAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.Sector> sectors = metadata.sectors;
        if (sectors == null) {
            writer.nullValue();
        } else {
            sectorsAdapter.toJson(writer, customScalarAdapters, sectors);
        }
        writer.name("assetClasses");
        p assetClassAdapter = b_2.a(IdNameItemAdapter.INSTANCE);
        o_2 nullableAssetClassAdapter = new o_2<>(assetClassAdapter);
        l_2 assetClassesAdapter = new l_2<>(nullableAssetClassAdapter);
        if ((Object) assetClassesAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.AssetClass> assetClasses = metadata.assetClasses;
        if (assetClasses == null) {
            writer.nullValue();
        } else {
            assetClassesAdapter.toJson(writer, customScalarAdapters, assetClasses);
        }
        writer.name("companies");
        p companyAdapter = b_2.a(IdNameAdapter3.INSTANCE);
        o_2 nullableCompanyAdapter = new o_2<>(companyAdapter);
        l_2 companiesAdapter = new l_2<>(nullableCompanyAdapter);
        if ((Object) companiesAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.Company> companies = metadata.companies;
        if (companies == null) {
            writer.nullValue();
        } else {
            companiesAdapter.toJson(writer, customScalarAdapters, companies);
        }
        writer.name("securities");
        p securityAdapter = b_2.a(IsinBloombergCodeAdapter.INSTANCE);
        o_2 nullableSecurityAdapter = new o_2<>(securityAdapter);
        l_2 securitiesAdapter = new l_2<>(nullableSecurityAdapter);
        if ((Object) securitiesAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.Security> securities = metadata.securities;
        if (securities == null) {
            writer.nullValue();
        } else {
            securitiesAdapter.toJson(writer, customScalarAdapters, securities);
        }
        // The value goes straight to b_2.e, with no null branch here, mirroring the read side.
        writer.name("published");
        b_2.e.toJson(writer, customScalarAdapters, metadata.published);
        writer.name("forecastToday");
        p forecastTodayAdapter = b_2.a(ValueDirectionAdapter3.INSTANCE);
        if ((Object) forecastTodayAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        PublicationAnalyticsOldQuery.ForecastToday forecastToday = metadata.forecastToday;
        if (forecastToday == null) {
            writer.nullValue();
        } else {
            forecastTodayAdapter.toJson(writer, customScalarAdapters, forecastToday);
        }
        writer.name("stockMarketIndicators");
        p indicatorAdapter = b_2.a(QuoteSummaryAdapter.INSTANCE);
        o_2 nullableIndicatorAdapter = new o_2<>(indicatorAdapter);
        l_2 indicatorsAdapter = new l_2<>(nullableIndicatorAdapter);
        if ((Object) indicatorsAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.StockMarketIndicator> stockMarketIndicators = metadata.stockMarketIndicators;
        if (stockMarketIndicators == null) {
            writer.nullValue();
        } else {
            indicatorsAdapter.toJson(writer, customScalarAdapters, stockMarketIndicators);
        }
    }
}
