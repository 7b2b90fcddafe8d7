package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import a7.d_2;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;
import kotlin.collections.CollectionsKt;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.l_2;
import apollo.json.adapter.o_2;
import apollo.json.adapter.p;

/**
 * Reads and writes chapter metadata under thirteen keys: id, type, title, summary, six lists,
 * published, forecastToday and a list of market indicators.
 */
public final class ResearchAdapter implements a_2 {
    public static final ResearchAdapter INSTANCE = new ResearchAdapter();
    /**
     * Switch cases 0 to 12 match these positions one for one. Inserting, removing or moving a name
     * here needs the same change in the switch and in toJson.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "type", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities", "published", "forecastToday", "stockMarketIndicators"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws IOException {
        String id = null;
        String type = null;
        PublicationsUnqualifiedQuery.ChapterMetadataTitle title = null;
        PublicationsUnqualifiedQuery.ChapterMetadataSummary summary = null;
        List analysts = null;
        List countries = null;
        List sectors = null;
        List assetClasses = null;
        List companies = null;
        List securities = null;
        String published = null;
        PublicationsUnqualifiedQuery.ForecastToday forecastToday = null;
        List marketIndicators = null;

        // The only exit is the default case, taken when selectName returns an index outside 0 to
        // 12. Keys never seen stay null, so an input holding only "id" yields twelve null fields.
        // A repeated key overwrites the earlier value.
        while (true) {
            int selector = reader.selectName(NAMES);
            switch (selector) {
                // id and type are read with reader.q0() and without a null peek.
                case 0:
                    id = reader.q0();
                    break;
                case 1:
                    type = reader.q0();
                    break;
                case 2: {
                    p titleAdapter = b_2.a(ContentFormatAdapter4.INSTANCE);
                    // the wrapped adapter must not already be nullable
                    if ((Object) titleAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // a JSON null is consumed and stored as null
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        title = null;
                    } else {
                        title = (PublicationsUnqualifiedQuery.ChapterMetadataTitle) titleAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 3: {
                    p summaryAdapter = b_2.a(ContentAdapter4.INSTANCE);
                    if ((Object) summaryAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        summary = null;
                    } else {
                        summary = (PublicationsUnqualifiedQuery.ChapterMetadataSummary) summaryAdapter.fromJson(reader, context);
                    }
                    break;
                }
                // For each list key, a JSON null gives a null list while [] gives an empty one.
                // toJson writes them back the same way, so the two stay distinct.
                case 4: {
                    // The list adapter is rebuilt every time this key is read. The same pattern
                    // applies to the other five list keys and to stockMarketIndicators.
                    l_2 analystAdapter = new l_2<>(new o_2<>(b_2.a(IdPrimaryNameAdapter2.INSTANCE)));
                    if ((Object) analystAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        analysts = null;
                    } else {
                        analysts = (List) analystAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 5: {
                    l_2 countryAdapter = new l_2<>(new o_2<>(b_2.a(CountryAdapter2.INSTANCE)));
                    if ((Object) countryAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        countries = null;
                    } else {
                        countries = (List) countryAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 6: {
                    l_2 sectorAdapter = new l_2<>(new o_2<>(b_2.a(IdNamePairAdapter.INSTANCE)));
                    if ((Object) sectorAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        sectors = null;
                    } else {
                        sectors = (List) sectorAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 7: {
                    l_2 assetAdapter = new l_2<>(new o_2<>(b_2.a(IdNameAdapter4.INSTANCE)));
                    if ((Object) assetAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        assetClasses = null;
                    } else {
                        assetClasses = (List) assetAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 8: {
                    l_2 companyAdapter = new l_2<>(new o_2<>(b_2.a(IdNameJsonAdapter.INSTANCE)));
                    if ((Object) companyAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        companies = null;
                    } else {
                        companies = (List) companyAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 9: {
                    l_2 securityAdapter = new l_2<>(new o_2<>(b_2.a(SecurityCodeAdapter.INSTANCE)));
                    if ((Object) securityAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        securities = null;
                    } else {
                        securities = (List) securityAdapter.fromJson(reader, context);
                    }
                    break;
                }
                // published has no null peek, so a JSON null at this key is passed to b_2.e rather
                // than handled here.
                case 10:
                    published = (String) b_2.e.fromJson(reader, context);
                    break;
                case 11: {
                    p forecastAdapter = b_2.a(ValueDirectionAdapter.INSTANCE);
                    if ((Object) forecastAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        forecastToday = null;
                    } else {
                        forecastToday = (PublicationsUnqualifiedQuery.ForecastToday) forecastAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 12: {
                    l_2 indicatorAdapter = new l_2<>(new o_2<>(b_2.a(CompanyQuoteAdapter.INSTANCE)));
                    if ((Object) indicatorAdapter instanceof o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        marketIndicators = null;
                    } else {
                        marketIndicators = (List) indicatorAdapter.fromJson(reader, context);
                    }
                    break;
                }
                // Returned from inside the loop; no code follows the switch.
                default:
                    PublicationsUnqualifiedQuery.ChapterMetadata result = new PublicationsUnqualifiedQuery.ChapterMetadata(
                            id, type, title, summary, analysts, countries, sectors, assetClasses,
                            companies, securities, published, forecastToday, marketIndicators);
                    return result;
            }
        }
    }

    @Override
    public final void toJson(d_2 writer, CustomScalarAdapters context, Object value) throws IOException {
        // Every key is written in NAMES order, including null ones. There is no beginObject or
        // endObject, so the writer must already be inside the object.
        PublicationsUnqualifiedQuery.ChapterMetadata metadata = (PublicationsUnqualifiedQuery.ChapterMetadata) value;

        writer.name("id");
        // On write, id and type share one adapter, although both were read with reader.q0().
        a_2 idAdapter = b_2.a;
        idAdapter.toJson(writer, context, metadata.id);

        writer.name("type");
        idAdapter.toJson(writer, context, metadata.type);

        writer.name("title");
        p titleAdapter = b_2.a(ContentFormatAdapter4.INSTANCE);
        if ((Object) titleAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // Null title, summary, list and forecast fields are written as JSON null rather than
        // skipped, so the output always holds all thirteen keys, even for input that had only one.
        if (metadata.title != null) {
            titleAdapter.toJson(writer, context, metadata.title);
        } else {
            writer.nullValue();
        }

        writer.name("summary");
        p summaryAdapter = b_2.a(ContentAdapter4.INSTANCE);
        if ((Object) summaryAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.summary != null) {
            summaryAdapter.toJson(writer, context, metadata.summary);
        } else {
            writer.nullValue();
        }

        writer.name("analysts");
        l_2 analystAdapter = new l_2<>(new o_2<>(b_2.a(IdPrimaryNameAdapter2.INSTANCE)));
        if ((Object) analystAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.analysts != null) {
            analystAdapter.toJson(writer, context, metadata.analysts);
        } else {
            writer.nullValue();
        }

        writer.name("countries");
        l_2 countryAdapter = new l_2<>(new o_2<>(b_2.a(CountryAdapter2.INSTANCE)));
        if ((Object) countryAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.countries != null) {
            countryAdapter.toJson(writer, context, metadata.countries);
        } else {
            writer.nullValue();
        }

        writer.name("sectors");
        l_2 sectorAdapter = new l_2<>(new o_2<>(b_2.a(IdNamePairAdapter.INSTANCE)));
        if ((Object) sectorAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.sectors != null) {
            sectorAdapter.toJson(writer, context, metadata.sectors);
        } else {
            writer.nullValue();
        }

        writer.name("assetClasses");
        l_2 assetAdapter = new l_2<>(new o_2<>(b_2.a(IdNameAdapter4.INSTANCE)));
        if ((Object) assetAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.assetClasses != null) {
            assetAdapter.toJson(writer, context, metadata.assetClasses);
        } else {
            writer.nullValue();
        }

        writer.name("companies");
        l_2 companyAdapter = new l_2<>(new o_2<>(b_2.a(IdNameJsonAdapter.INSTANCE)));
        if ((Object) companyAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.companies != null) {
            companyAdapter.toJson(writer, context, metadata.companies);
        } else {
            writer.nullValue();
        }

        writer.name("securities");
        l_2 securityAdapter = new l_2<>(new o_2<>(b_2.a(SecurityCodeAdapter.INSTANCE)));
        if ((Object) securityAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.securities != null) {
            securityAdapter.toJson(writer, context, metadata.securities);
        } else {
            writer.nullValue();
        }

        writer.name("published");
        // published uses the same b_2.e adapter it was read with, and there is no null check here.
        o_2<String> publishedAdapter = b_2.e;
        publishedAdapter.toJson(writer, context, metadata.published);

        writer.name("forecastToday");
        p forecastAdapter = b_2.a(ValueDirectionAdapter.INSTANCE);
        if ((Object) forecastAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.forecastToday != null) {
            forecastAdapter.toJson(writer, context, metadata.forecastToday);
        } else {
            writer.nullValue();
        }

        writer.name("stockMarketIndicators");
        l_2 indicatorAdapter = new l_2<>(new o_2<>(b_2.a(CompanyQuoteAdapter.INSTANCE)));
        if ((Object) indicatorAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.stockMarketIndicators != null) {
            indicatorAdapter.toJson(writer, context, metadata.stockMarketIndicators);
        } else {
            writer.nullValue();
        }
    }
}
