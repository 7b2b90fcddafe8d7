/*
 * Reads and writes the chapter metadata object of PublicationsUnqualifiedQuery, a flat record of
 * thirteen keys. These are two plain strings, a nullable published string, three single nested
 * objects (title, summary, forecastToday) and seven lists of nested objects. fromJson keeps one
 * local per key and fills them in a switch on the index that selectName returns. Its default
 * branch builds the ChapterMetadata once a non-matching result arrives. toJson writes every key in
 * NAMES order, using the same nested adapter for each field that fromJson used.
 * ChapterMetadataAdapter calls this class, wrapped in an ObjectAdapter, for its chapterMetadata
 * key.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;
import kotlin.collections.CollectionsKt;

public final class ResearchAdapter implements Adapter {
    /**
     * Single shared instance. The class has only static fields.
     */
    public static final ResearchAdapter INSTANCE = new ResearchAdapter();
    /**
     * The position of each key is its case label in fromJson: id 0, type 1, title 2, summary 3,
     * analysts 4, countries 5, sectors 6, assetClasses 7, companies 8, securities 9, published 10,
     * forecastToday 11, stockMarketIndicators 12. Inserting or reordering a key shifts every later
     * case.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "type", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities", "published", "forecastToday", "stockMarketIndicators"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws IOException {
        // All locals start null, so any key absent from the input reaches the constructor as null.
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

        while (true) {
            // Keys can appear in any order. A key seen twice overwrites the earlier value, since
            // each case only assigns.
            int selector = reader.selectName(NAMES);
            switch (selector) {
                // id and type are read with reader.nextString() and without a null peek.
                case 0:
                    id = reader.nextString();
                    break;
                case 1:
                    type = reader.nextString();
                    break;
                case 2: {
                    // title is a single nested object decoded by ContentFormatAdapter4. The null
                    // peek below handles a JSON null before that adapter is called.
                    ObjectAdapter titleAdapter = new ObjectAdapter<>(ContentFormatAdapter4.INSTANCE, false);
                    // the wrapped adapter must not already be nullable
                    if ((Object) titleAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // a JSON null is consumed and stored as null
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        title = null;
                    } else {
                        title = (PublicationsUnqualifiedQuery.ChapterMetadataTitle) titleAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 3: {
                    // summary follows the same null-peek pattern through ContentAdapter4, which
                    // yields a ChapterMetadataSummary.
                    ObjectAdapter summaryAdapter = new ObjectAdapter<>(ContentAdapter4.INSTANCE, false);
                    if ((Object) summaryAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        summary = null;
                    } else {
                        summary = (PublicationsUnqualifiedQuery.ChapterMetadataSummary) summaryAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 4: {
                    // Three layers are built here. ListAdapter reads the array, NullableAdapter
                    // lets each element be null, and ObjectAdapter around IdPrimaryNameAdapter2
                    // decodes the non-null elements. The outer peek covers a null list, so
                    // analysts can be null, empty, or hold null entries.
                    ListAdapter analystAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(IdPrimaryNameAdapter2.INSTANCE, false)));
                    if ((Object) analystAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        analysts = null;
                    } else {
                        analysts = (List) analystAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 5: {
                    // countries repeats the list pattern, with CountryAdapter2 decoding each
                    // element.
                    ListAdapter countryAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(CountryAdapter2.INSTANCE, false)));
                    if ((Object) countryAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        countries = null;
                    } else {
                        countries = (List) countryAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 6: {
                    // sectors repeats the list pattern, with IdNamePairAdapter decoding each
                    // element.
                    ListAdapter sectorAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(IdNamePairAdapter.INSTANCE, false)));
                    if ((Object) sectorAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        sectors = null;
                    } else {
                        sectors = (List) sectorAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 7: {
                    // assetClasses repeats the list pattern, with IdNameAdapter4 decoding each
                    // element.
                    ListAdapter assetAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(IdNameAdapter4.INSTANCE, false)));
                    if ((Object) assetAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        assetClasses = null;
                    } else {
                        assetClasses = (List) assetAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 8: {
                    // companies repeats the list pattern, with IdNameJsonAdapter decoding each
                    // element.
                    ListAdapter companyAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(IdNameJsonAdapter.INSTANCE, false)));
                    if ((Object) companyAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        companies = null;
                    } else {
                        companies = (List) companyAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 9: {
                    // securities repeats the list pattern, with SecurityCodeAdapter decoding each
                    // element.
                    ListAdapter securityAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(SecurityCodeAdapter.INSTANCE, false)));
                    if ((Object) securityAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        securities = null;
                    } else {
                        securities = (List) securityAdapter.fromJson(reader, context);
                    }
                    break;
                }
                // published has no null peek, so a JSON null at this key is passed to Adapters.NullableStringAdapter rather
                // than handled here.
                case 10:
                    published = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 11: {
                    // forecastToday is a single object decoded by ValueDirectionAdapter, after the
                    // same null peek as title and summary.
                    ObjectAdapter forecastAdapter = new ObjectAdapter<>(ValueDirectionAdapter.INSTANCE, false);
                    if ((Object) forecastAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        forecastToday = null;
                    } else {
                        forecastToday = (PublicationsUnqualifiedQuery.ForecastToday) forecastAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 12: {
                    // stockMarketIndicators is index 12 and the last key. It reads a list of
                    // objects decoded by CompanyQuoteAdapter, with null elements allowed.
                    ListAdapter indicatorAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(CompanyQuoteAdapter.INSTANCE, false)));
                    if ((Object) indicatorAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        marketIndicators = null;
                    } else {
                        marketIndicators = (List) indicatorAdapter.fromJson(reader, context);
                    }
                    break;
                }
                // Any selector outside 0 to 12, such as the result once the object has no listed
                // key left, ends reading. This branch is the only normal exit from the endless
                // loop.
                default:
                    // Example: {"id":"r1","type":"note","title":null} gives id r1, type note, a
                    // null title, and the other ten fields null.
                    PublicationsUnqualifiedQuery.ChapterMetadata result = new PublicationsUnqualifiedQuery.ChapterMetadata(
                            id, type, title, summary, analysts, countries, sectors, assetClasses,
                            companies, securities, published, forecastToday, marketIndicators);
                    return result;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws IOException {
        // The cast requires a ChapterMetadata; any other type fails with ClassCastException.
        PublicationsUnqualifiedQuery.ChapterMetadata metadata = (PublicationsUnqualifiedQuery.ChapterMetadata) value;

        writer.name("id");
        // On write, id and type share one adapter, although both were read with reader.nextString().
        Adapter idAdapter = Adapters.StringAdapter;
        idAdapter.toJson(writer, context, metadata.id);

        writer.name("type");
        idAdapter.toJson(writer, context, metadata.type);

        // From here on, each object or list field goes through its wrapper, or becomes an explicit
        // JSON null when the field is null. Every key in NAMES is therefore written, in NAMES
        // order.
        writer.name("title");
        ObjectAdapter titleAdapter = new ObjectAdapter<>(ContentFormatAdapter4.INSTANCE, false);
        if ((Object) titleAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // The null check is needed because the ObjectAdapter wrapper is not nullable; without it a
        // null title would be passed on to ContentFormatAdapter4.
        if (metadata.title != null) {
            titleAdapter.toJson(writer, context, metadata.title);
        } else {
            writer.nullValue();
        }

        writer.name("summary");
        ObjectAdapter summaryAdapter = new ObjectAdapter<>(ContentAdapter4.INSTANCE, false);
        if ((Object) summaryAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.summary != null) {
            summaryAdapter.toJson(writer, context, metadata.summary);
        } else {
            writer.nullValue();
        }

        writer.name("analysts");
        // The list adapter is built with the same nesting as in fromJson, so null elements inside
        // the list are written as JSON null. A null list itself is handled by the check below.
        ListAdapter analystAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(IdPrimaryNameAdapter2.INSTANCE, false)));
        if ((Object) analystAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.analysts != null) {
            analystAdapter.toJson(writer, context, metadata.analysts);
        } else {
            writer.nullValue();
        }

        writer.name("countries");
        // countries uses CountryAdapter2 for each element, matching case 5 of fromJson.
        ListAdapter countryAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(CountryAdapter2.INSTANCE, false)));
        if ((Object) countryAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.countries != null) {
            countryAdapter.toJson(writer, context, metadata.countries);
        } else {
            writer.nullValue();
        }

        writer.name("sectors");
        // sectors uses IdNamePairAdapter for each element, matching case 6.
        ListAdapter sectorAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(IdNamePairAdapter.INSTANCE, false)));
        if ((Object) sectorAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.sectors != null) {
            sectorAdapter.toJson(writer, context, metadata.sectors);
        } else {
            writer.nullValue();
        }

        writer.name("assetClasses");
        // assetClasses uses IdNameAdapter4 for each element, matching case 7.
        ListAdapter assetAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(IdNameAdapter4.INSTANCE, false)));
        if ((Object) assetAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.assetClasses != null) {
            assetAdapter.toJson(writer, context, metadata.assetClasses);
        } else {
            writer.nullValue();
        }

        writer.name("companies");
        // companies uses IdNameJsonAdapter for each element, matching case 8.
        ListAdapter companyAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(IdNameJsonAdapter.INSTANCE, false)));
        if ((Object) companyAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.companies != null) {
            companyAdapter.toJson(writer, context, metadata.companies);
        } else {
            writer.nullValue();
        }

        writer.name("securities");
        // securities uses SecurityCodeAdapter for each element, matching case 9.
        ListAdapter securityAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(SecurityCodeAdapter.INSTANCE, false)));
        if ((Object) securityAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.securities != null) {
            securityAdapter.toJson(writer, context, metadata.securities);
        } else {
            writer.nullValue();
        }

        writer.name("published");
        // published uses the same Adapters.NullableStringAdapter adapter it was read with, and there is no null check here.
        NullableAdapter<String> publishedAdapter = Adapters.NullableStringAdapter;
        publishedAdapter.toJson(writer, context, metadata.published);

        writer.name("forecastToday");
        // forecastToday mirrors case 11: ValueDirectionAdapter, with the same null check as title
        // and summary.
        ObjectAdapter forecastAdapter = new ObjectAdapter<>(ValueDirectionAdapter.INSTANCE, false);
        if ((Object) forecastAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.forecastToday != null) {
            forecastAdapter.toJson(writer, context, metadata.forecastToday);
        } else {
            writer.nullValue();
        }

        writer.name("stockMarketIndicators");
        // stockMarketIndicators is written last, matching its last position in NAMES, and
        // CompanyQuoteAdapter handles each non-null element.
        ListAdapter indicatorAdapter = new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(CompanyQuoteAdapter.INSTANCE, false)));
        if ((Object) indicatorAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        if (metadata.stockMarketIndicators != null) {
            indicatorAdapter.toJson(writer, context, metadata.stockMarketIndicators);
        } else {
            writer.nullValue();
        }
    }
}
