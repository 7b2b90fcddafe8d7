/*
 * Turns one JSON object's members into a chapter-metadata value and back again. fromJson loops on
 * selectName and stores each recognised key's value in a local. It builds the result once
 * selectName yields an index that has no case. toJson emits every key in FIELD_NAMES order and
 * writes JSON null for absent object and list values instead of leaving the key out. The two
 * methods share only the static FIELD_NAMES list and the same per-field adapter chains, which each
 * call rebuilds from scratch. Neither method begins or ends the enclosing JSON object, so the
 * caller must do that, as ObjectAdapter does for the nested adapters used here.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes PublicationAnalyticsOldQuery.ChapterMetadata, which has thirteen fields. Nested
 * objects go through their own adapters. For list fields, the element adapter is wrapped in NullableAdapter
 * and then in ListAdapter.
 */
public final class AuthorFragmentAdapter implements Adapter {
    /**
     * A single shared instance is enough because the adapter keeps no per-call state: everything
     * fromJson reads lives in locals, and toJson works only from its arguments.
     */
    public static final AuthorFragmentAdapter INSTANCE = new AuthorFragmentAdapter();
    /**
     * Position in this list is what matters. selectName returns a key's index here, and fromJson's
     * case numbers depend on it: "title" sits at 2, so it lands in case 2 and fills
     * researchContent, while "stockMarketIndicators" at 12 lands in case 12. Inserting or
     * reordering a name without renumbering the cases would store values in the wrong fields.
     * toJson writes its keys as literals and does not read this list.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "type", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities", "published", "forecastToday", "stockMarketIndicators"});

    /**
     * Reads members in whatever order the JSON presents them. Every local starts as null, so a key
     * the input omits reaches the constructor as null. A key seen twice keeps its last value
     * because each case simply reassigns. The loop ends normally only through the default branch;
     * otherwise it ends when the reader or a nested adapter throws.
     */
    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // These thirteen locals follow FIELD_NAMES order, and the constructor in the default
        // branch takes them in that same order.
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
            // Any result outside 0 to 12 falls to default and ends the read. For example, if a
            // fourteenth name were appended at index 13 without a matching case, its key would
            // return the object early and leave the remaining members unread.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    Adapter stringAdapter = Adapters.StringAdapter;
                    // id, and type below, are taken as raw strings straight from the reader, with
                    // no NULL-token check like the one in front of the object and list fields.
                    id = reader.nextString();
                    break;
                }
                case 1: {
                    Adapter stringAdapter = Adapters.StringAdapter;
                    type = reader.nextString();
                    break;
                }
                case 2: {
                    // The JSON key is "title", but the value is decoded by ResearchContentAdapter
                    // into a ResearchContent. That is why the local is named researchContent;
                    // toJson pairs the same key with the same adapter.
                    ObjectAdapter titleAdapter = new ObjectAdapter<>(ResearchContentAdapter.INSTANCE, false);
                    if ((Object) titleAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedTitle;
                    // A JSON null is consumed with nextNull before any delegation, so the reader
                    // moves past the value and the next selectName starts at a key.
                    // ResearchContentAdapter is therefore only called for a non-null value.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        parsedTitle = null;
                    } else {
                        parsedTitle = titleAdapter.fromJson(reader, customScalarAdapters);
                    }
                    // ObjectAdapter is used raw, so this cast is checked only at runtime. An
                    // adapter producing a different type here would fail with ClassCastException
                    // on this line.
                    researchContent = (PublicationAnalyticsOldQuery.ResearchContent) parsedTitle;
                    break;
                }
                case 3: {
                    // The "summary" key is decoded by ContentFormatAdapter2 and stored as a
                    // ResearchSummary; toJson must use the same adapter for the same key.
                    ObjectAdapter summaryAdapter = new ObjectAdapter<>(ContentFormatAdapter2.INSTANCE, false);
                    if ((Object) summaryAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedSummary;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        parsedSummary = null;
                    } else {
                        parsedSummary = summaryAdapter.fromJson(reader, customScalarAdapters);
                    }
                    researchSummary = (PublicationAnalyticsOldQuery.ResearchSummary) parsedSummary;
                    break;
                }
                // For list fields, the NullableAdapter guard inspects only the outer ListAdapter. The NullableAdapter built around
                // the element adapter is not checked.
                case 4: {
                    // Each list uses three layers. ObjectAdapter reads one element object.
                    // NullableAdapter lets an array entry be JSON null, so the list can hold null
                    // elements. ListAdapter reads the array as a whole.
                    ObjectAdapter analystAdapter = new ObjectAdapter<>(PrimaryNamedItemAdapter.INSTANCE, false);
                    NullableAdapter nullableAnalystAdapter = new NullableAdapter<>(analystAdapter);
                    ListAdapter analystsAdapter = new ListAdapter<>(nullableAnalystAdapter);
                    if ((Object) analystsAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedAnalysts;
                    // A JSON null for the whole key is caught here and yields a null list, which
                    // stays distinct from the empty list that [] produces through ListAdapter.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        parsedAnalysts = null;
                    } else {
                        parsedAnalysts = analystsAdapter.fromJson(reader, customScalarAdapters);
                    }
                    // The list locals are raw List, so element types are not checked here. Each
                    // element is whatever the element adapter returned, or null for a JSON null
                    // entry.
                    analysts = (List) parsedAnalysts;
                    break;
                }
                case 5: {
                    // Countries use CountryIso3Adapter2, not the CountryIso3Adapter in this
                    // package, because that one builds PublicationsQuery.Country instead.
                    ObjectAdapter countryAdapter = new ObjectAdapter<>(CountryIso3Adapter2.INSTANCE, false);
                    NullableAdapter nullableCountryAdapter = new NullableAdapter<>(countryAdapter);
                    ListAdapter countriesAdapter = new ListAdapter<>(nullableCountryAdapter);
                    if ((Object) countriesAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedCountries;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        parsedCountries = null;
                    } else {
                        parsedCountries = countriesAdapter.fromJson(reader, customScalarAdapters);
                    }
                    countries = (List) parsedCountries;
                    break;
                }
                // Sectors, asset classes, companies, securities and indicators repeat the analysts
                // steps exactly and differ only in the element adapter. Each element adapter has
                // to match the one built for the same key in toJson.
                case 6: {
                    ObjectAdapter sectorAdapter = new ObjectAdapter<>(IdNameAdapter7.INSTANCE, false);
                    NullableAdapter nullableSectorAdapter = new NullableAdapter<>(sectorAdapter);
                    ListAdapter sectorsAdapter = new ListAdapter<>(nullableSectorAdapter);
                    if ((Object) sectorsAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedSectors;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        parsedSectors = null;
                    } else {
                        // As with analysts, ListAdapter calls the nullable element adapter once
                        // per array entry, and only after the peek check has ruled out a null
                        // array.
                        parsedSectors = sectorsAdapter.fromJson(reader, customScalarAdapters);
                    }
                    sectors = (List) parsedSectors;
                    break;
                }
                case 7: {
                    ObjectAdapter assetClassAdapter = new ObjectAdapter<>(IdNameItemAdapter.INSTANCE, false);
                    NullableAdapter nullableAssetClassAdapter = new NullableAdapter<>(assetClassAdapter);
                    ListAdapter assetClassesAdapter = new ListAdapter<>(nullableAssetClassAdapter);
                    if ((Object) assetClassesAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedAssetClasses;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        parsedAssetClasses = null;
                    } else {
                        parsedAssetClasses = assetClassesAdapter.fromJson(reader, customScalarAdapters);
                    }
                    assetClasses = (List) parsedAssetClasses;
                    break;
                }
                case 8: {
                    // The companies elements come from IdNameAdapter3; sectors just above use
                    // IdNameAdapter7. These two must not be swapped between cases or between the
                    // two methods.
                    ObjectAdapter companyAdapter = new ObjectAdapter<>(IdNameAdapter3.INSTANCE, false);
                    NullableAdapter nullableCompanyAdapter = new NullableAdapter<>(companyAdapter);
                    ListAdapter companiesAdapter = new ListAdapter<>(nullableCompanyAdapter);
                    if ((Object) companiesAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedCompanies;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        parsedCompanies = null;
                    } else {
                        parsedCompanies = companiesAdapter.fromJson(reader, customScalarAdapters);
                    }
                    companies = (List) parsedCompanies;
                    break;
                }
                case 9: {
                    // Securities elements are decoded by IsinBloombergCodeAdapter, again wrapped
                    // so that null entries are kept as null list elements.
                    ObjectAdapter securityAdapter = new ObjectAdapter<>(IsinBloombergCodeAdapter.INSTANCE, false);
                    NullableAdapter nullableSecurityAdapter = new NullableAdapter<>(securityAdapter);
                    ListAdapter securitiesAdapter = new ListAdapter<>(nullableSecurityAdapter);
                    if ((Object) securitiesAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedSecurities;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        parsedSecurities = null;
                    } else {
                        parsedSecurities = securitiesAdapter.fromJson(reader, customScalarAdapters);
                    }
                    securities = (List) parsedSecurities;
                    break;
                }
                // "published" has no NULL-token branch here; the value comes straight from Adapters.NullableStringAdapter.
                case 10:
                    published = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11: {
                    // forecastToday is a single object, not a list, so it follows the title
                    // pattern: a peek check, then ValueDirectionAdapter3 through ObjectAdapter.
                    ObjectAdapter forecastTodayAdapter = new ObjectAdapter<>(ValueDirectionAdapter3.INSTANCE, false);
                    if ((Object) forecastTodayAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedForecastToday;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        parsedForecastToday = null;
                    } else {
                        parsedForecastToday = forecastTodayAdapter.fromJson(reader, customScalarAdapters);
                    }
                    forecastToday = (PublicationAnalyticsOldQuery.ForecastToday) parsedForecastToday;
                    break;
                }
                case 12: {
                    // This is the last index, 12. A new field needs a new name at index 13 and a
                    // new case here, or its key would end the read through default.
                    ObjectAdapter indicatorAdapter = new ObjectAdapter<>(QuoteSummaryAdapter.INSTANCE, false);
                    NullableAdapter nullableIndicatorAdapter = new NullableAdapter<>(indicatorAdapter);
                    ListAdapter indicatorsAdapter = new ListAdapter<>(nullableIndicatorAdapter);
                    if ((Object) indicatorsAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    Object parsedIndicators;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        parsedIndicators = null;
                    } else {
                        parsedIndicators = indicatorsAdapter.fromJson(reader, customScalarAdapters);
                    }
                    stockMarketIndicators = (List) parsedIndicators;
                    break;
                }
                default:
                    // Any field never seen in the input is passed as null here.
                    return new PublicationAnalyticsOldQuery.ChapterMetadata(id, type, researchContent, researchSummary, analysts, countries, sectors, assetClasses, companies, securities, published, forecastToday, stockMarketIndicators);
            }
        }
    }

    /**
     * Writes all thirteen keys in a fixed order, whether or not they were present when the value
     * was read. value must be a ChapterMetadata, or the cast below throws ClassCastException.
     */
    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationAnalyticsOldQuery.ChapterMetadata metadata = (PublicationAnalyticsOldQuery.ChapterMetadata) value;
        writer.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        // id goes straight to Adapters.StringAdapter with no null check before it, unlike the
        // object and list fields further down.
        stringAdapter.toJson(writer, customScalarAdapters, metadata.id);
        writer.name("type");
        // The same StringAdapter reference written for id is reused for type.
        stringAdapter.toJson(writer, customScalarAdapters, metadata.type);
        writer.name("title");
        // title is paired with ResearchContentAdapter here, exactly as in fromJson case 2.
        ObjectAdapter titleAdapter = new ObjectAdapter<>(ResearchContentAdapter.INSTANCE, false);
        if ((Object) titleAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        PublicationAnalyticsOldQuery.ResearchContent title = metadata.title;
        // A null title still writes the key, as JSON null, and fromJson's peek check turns it back
        // into null.
        if (title == null) {
            writer.nullValue();
        } else {
            titleAdapter.toJson(writer, customScalarAdapters, title);
        }
        writer.name("summary");
        ObjectAdapter summaryAdapter = new ObjectAdapter<>(ContentFormatAdapter2.INSTANCE, false);
        if ((Object) summaryAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // summary follows the same null-or-delegate rule, using ContentFormatAdapter2 to match the
        // read side.
        PublicationAnalyticsOldQuery.ResearchSummary summary = metadata.summary;
        if (summary == null) {
            writer.nullValue();
        } else {
            summaryAdapter.toJson(writer, customScalarAdapters, summary);
        }
        writer.name("analysts");
        // This is the same NullableAdapter and ListAdapter chain that fromJson builds, rebuilt on every call. When
        // changing an element adapter, change both sides together.
        ObjectAdapter analystAdapter = new ObjectAdapter<>(PrimaryNamedItemAdapter.INSTANCE, false);
        NullableAdapter nullableAnalystAdapter = new NullableAdapter<>(analystAdapter);
        ListAdapter analystsAdapter = new ListAdapter<>(nullableAnalystAdapter);
        if ((Object) analystsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.Analyst> analysts = metadata.analysts;
        if (analysts == null) {
            writer.nullValue();
        } else {
            analystsAdapter.toJson(writer, customScalarAdapters, analysts);
        }
        writer.name("countries");
        // Each remaining list repeats the analysts steps. It builds the chain, writes JSON null
        // for a null list, and otherwise lets ListAdapter write an array in which NullableAdapter
        // writes a null element as JSON null.
        ObjectAdapter countryAdapter = new ObjectAdapter<>(CountryIso3Adapter2.INSTANCE, false);
        NullableAdapter nullableCountryAdapter = new NullableAdapter<>(countryAdapter);
        ListAdapter countriesAdapter = new ListAdapter<>(nullableCountryAdapter);
        if ((Object) countriesAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.Country> countries = metadata.countries;
        if (countries == null) {
            writer.nullValue();
        } else {
            countriesAdapter.toJson(writer, customScalarAdapters, countries);
        }
        writer.name("sectors");
        // Sectors use IdNameAdapter7 on both sides; companies below use IdNameAdapter3.
        ObjectAdapter sectorAdapter = new ObjectAdapter<>(IdNameAdapter7.INSTANCE, false);
        NullableAdapter nullableSectorAdapter = new NullableAdapter<>(sectorAdapter);
        ListAdapter sectorsAdapter = new ListAdapter<>(nullableSectorAdapter);
        if ((Object) sectorsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.Sector> sectors = metadata.sectors;
        if (sectors == null) {
            writer.nullValue();
        } else {
            sectorsAdapter.toJson(writer, customScalarAdapters, sectors);
        }
        writer.name("assetClasses");
        // Asset classes use IdNameItemAdapter, matching fromJson case 7.
        ObjectAdapter assetClassAdapter = new ObjectAdapter<>(IdNameItemAdapter.INSTANCE, false);
        NullableAdapter nullableAssetClassAdapter = new NullableAdapter<>(assetClassAdapter);
        ListAdapter assetClassesAdapter = new ListAdapter<>(nullableAssetClassAdapter);
        if ((Object) assetClassesAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.AssetClass> assetClasses = metadata.assetClasses;
        if (assetClasses == null) {
            writer.nullValue();
        } else {
            assetClassesAdapter.toJson(writer, customScalarAdapters, assetClasses);
        }
        writer.name("companies");
        ObjectAdapter companyAdapter = new ObjectAdapter<>(IdNameAdapter3.INSTANCE, false);
        NullableAdapter nullableCompanyAdapter = new NullableAdapter<>(companyAdapter);
        ListAdapter companiesAdapter = new ListAdapter<>(nullableCompanyAdapter);
        if ((Object) companiesAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.Company> companies = metadata.companies;
        if (companies == null) {
            writer.nullValue();
        } else {
            companiesAdapter.toJson(writer, customScalarAdapters, companies);
        }
        writer.name("securities");
        // Securities use IsinBloombergCodeAdapter, matching fromJson case 9.
        ObjectAdapter securityAdapter = new ObjectAdapter<>(IsinBloombergCodeAdapter.INSTANCE, false);
        NullableAdapter nullableSecurityAdapter = new NullableAdapter<>(securityAdapter);
        ListAdapter securitiesAdapter = new ListAdapter<>(nullableSecurityAdapter);
        if ((Object) securitiesAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<PublicationAnalyticsOldQuery.Security> securities = metadata.securities;
        if (securities == null) {
            writer.nullValue();
        } else {
            securitiesAdapter.toJson(writer, customScalarAdapters, securities);
        }
        // The value goes straight to Adapters.NullableStringAdapter, with no null branch here, mirroring the read side.
        writer.name("published");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, metadata.published);
        writer.name("forecastToday");
        ObjectAdapter forecastTodayAdapter = new ObjectAdapter<>(ValueDirectionAdapter3.INSTANCE, false);
        if ((Object) forecastTodayAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        PublicationAnalyticsOldQuery.ForecastToday forecastToday = metadata.forecastToday;
        // forecastToday, like title and summary, writes JSON null when absent and otherwise
        // delegates to ValueDirectionAdapter3.
        if (forecastToday == null) {
            writer.nullValue();
        } else {
            forecastTodayAdapter.toJson(writer, customScalarAdapters, forecastToday);
        }
        writer.name("stockMarketIndicators");
        // stockMarketIndicators is written last, matching its final position in FIELD_NAMES, with
        // QuoteSummaryAdapter as the element adapter on both sides.
        ObjectAdapter indicatorAdapter = new ObjectAdapter<>(QuoteSummaryAdapter.INSTANCE, false);
        NullableAdapter nullableIndicatorAdapter = new NullableAdapter<>(indicatorAdapter);
        ListAdapter indicatorsAdapter = new ListAdapter<>(nullableIndicatorAdapter);
        if ((Object) indicatorsAdapter instanceof NullableAdapter) {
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
