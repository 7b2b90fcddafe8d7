/*
 * Reads and writes the body of a BlockMetadata report object with eleven fields, dispatching on
 * the index selectName returns for each key. Scalar fields use reader methods or the Adapters
 * string adapters directly, title and summary each go through a single object adapter, and the six
 * list fields each use a ListAdapter over a NullableAdapter over an ObjectAdapter, so both a whole
 * list and any item in it may be null. fromJson collects values in locals until selectName returns
 * an index outside 0 to 10, then builds BlockMetadata. toJson writes all eleven names in keys
 * order, and neither method opens or closes the enclosing object.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.research.impl.data.PublicationsQuery.Analyst2;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.AssetClass2;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.BlockMetadata;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.Company2;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.Country2;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.Sector2;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.Security2;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.Summary2;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.Title2;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ResearchReportAdapter5 implements Adapter {

    public static final ResearchReportAdapter5 INSTANCE = new ResearchReportAdapter5();

    /**
     * The case labels in fromJson are positions in this list, so inserting or reordering a key
     * shifts every later case; for example, "published" is index 10 and reaches case 10 only while
     * exactly ten names precede it.
     */
    public static final List<String> keys = CollectionsKt.listOf("id", "type", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities", "published");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Fields absent from the JSON stay null in the result, and a key repeated in the input
        // overwrites its earlier value.
        String id = null;
        String type = null;
        Title2 title = null;
        Summary2 summary = null;
        List analysts = null;
        List countries = null;
        List sectors = null;
        List assetClasses = null;
        List companies = null;
        List securities = null;
        String published = null;

        // Each pass handles one key, and the loop exits only through the default branch, which
        // returns when selectName reports an index outside the handled range.
        while(true) {
            int index = reader.selectName(keys);
            // Compared with peek() in the object and list cases so that a JSON null is consumed
            // with nextNull instead of being handed to an object or list adapter.
            JsonReader.Token nullToken = JsonReader.Token.NULL;
            switch(index) {
                // id and type are read with nextString rather than the nullable string adapter
                // used for published.
                case 0:
                    id = reader.nextString();
                    break;
                case 1:
                    type = reader.nextString();
                    break;
                case 2: {
                    // ObjectAdapter opens and closes the nested title object around
                    // ContentFormatBodyAdapter, and a JSON null yields a null title because peek
                    // is checked before the adapter is called.
                    Adapter titleAdapter = new ObjectAdapter<>(ContentFormatBodyAdapter.INSTANCE, false);
                    if (!(titleAdapter instanceof NullableAdapter)) {
                        Object result = reader.peek() == nullToken ? reader.nextNull() : titleAdapter.fromJson(reader, customScalarAdapters);
                        title = (Title2) result;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    break;
                }
                case 3: {
                    // Same pattern as title: a JSON null summary becomes a null Summary2 without
                    // calling ReportContentAdapter.
                    Adapter summaryAdapter = new ObjectAdapter<>(ReportContentAdapter.INSTANCE, false);
                    if (!(summaryAdapter instanceof NullableAdapter)) {
                        Object result = reader.peek() == nullToken ? reader.nextNull() : summaryAdapter.fromJson(reader, customScalarAdapters);
                        summary = (Summary2) result;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    break;
                }
                case 4: {
                    // ListAdapter decodes the array element by element, and each element passes
                    // through the NullableAdapter, so [null, {...}] gives a two-element list with
                    // a null first entry, while a JSON null in place of the whole array gives a
                    // null list.
                    Adapter analystAdapter = new ObjectAdapter<>(PrimaryNameAdapter2.INSTANCE, false);
                    NullableAdapter nullableAnalystAdapter = new NullableAdapter(analystAdapter);
                    Adapter listAdapter = new ListAdapter(nullableAnalystAdapter);
                    if (!(listAdapter instanceof NullableAdapter)) {
                        Object result = reader.peek() == nullToken ? reader.nextNull() : listAdapter.fromJson(reader, customScalarAdapters);
                        analysts = (List) result;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    break;
                }
                case 5: {
                    // Countries follow the analysts pattern, with CountryAdapter decoding each
                    // non-null element.
                    Adapter countryAdapter = new ObjectAdapter<>(CountryAdapter.INSTANCE, false);
                    NullableAdapter nullableCountryAdapter = new NullableAdapter(countryAdapter);
                    Adapter listAdapter = new ListAdapter(nullableCountryAdapter);
                    if (!(listAdapter instanceof NullableAdapter)) {
                        Object result = reader.peek() == nullToken ? reader.nextNull() : listAdapter.fromJson(reader, customScalarAdapters);
                        countries = (List) result;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    break;
                }
                case 6: {
                    // Sector elements are decoded by SectorAdapter, and the list is stored under
                    // index 6.
                    Adapter sectorAdapter = new ObjectAdapter<>(SectorAdapter.INSTANCE, false);
                    NullableAdapter nullableSectorAdapter = new NullableAdapter(sectorAdapter);
                    Adapter listAdapter = new ListAdapter(nullableSectorAdapter);
                    if (!(listAdapter instanceof NullableAdapter)) {
                        Object result = reader.peek() == nullToken ? reader.nextNull() : listAdapter.fromJson(reader, customScalarAdapters);
                        sectors = (List) result;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    break;
                }
                case 7: {
                    // Asset class elements are decoded by IdNameAdapter6, and the list is stored
                    // in assetClasses under index 7.
                    Adapter assetClassAdapter = new ObjectAdapter<>(IdNameAdapter6.INSTANCE, false);
                    NullableAdapter nullableAssetClassAdapter = new NullableAdapter(assetClassAdapter);
                    Adapter listAdapter = new ListAdapter(nullableAssetClassAdapter);
                    if (!(listAdapter instanceof NullableAdapter)) {
                        Object result = reader.peek() == nullToken ? reader.nextNull() : listAdapter.fromJson(reader, customScalarAdapters);
                        assetClasses = (List) result;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    break;
                }
                case 8: {
                    // Company elements are decoded by IdNameValueAdapter, and the result is cast
                    // to List like the other list fields.
                    Adapter companyAdapter = new ObjectAdapter<>(IdNameValueAdapter.INSTANCE, false);
                    NullableAdapter nullableCompanyAdapter = new NullableAdapter(companyAdapter);
                    Adapter listAdapter = new ListAdapter(nullableCompanyAdapter);
                    if (!(listAdapter instanceof NullableAdapter)) {
                        Object result = reader.peek() == nullToken ? reader.nextNull() : listAdapter.fromJson(reader, customScalarAdapters);
                        companies = (List) result;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    break;
                }
                case 9: {
                    // Security elements are decoded by IsinBloombergCodeAdapter3, the last of the
                    // six list fields.
                    Adapter securityAdapter = new ObjectAdapter<>(IsinBloombergCodeAdapter3.INSTANCE, false);
                    NullableAdapter nullableSecurityAdapter = new NullableAdapter(securityAdapter);
                    Adapter listAdapter = new ListAdapter(nullableSecurityAdapter);
                    if (!(listAdapter instanceof NullableAdapter)) {
                        Object result = reader.peek() == nullToken ? reader.nextNull() : listAdapter.fromJson(reader, customScalarAdapters);
                        securities = (List) result;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                    break;
                }
                case 10:
                    // published accepts a JSON null through NullableStringAdapter, unlike id and
                    // type.
                    published = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // The result is built from whatever locals were filled; for example, input
                    // holding only id and type gives a BlockMetadata with those two values and
                    // nine nulls.
                    return new BlockMetadata(id, type, title, summary, analysts, countries, sectors, assetClasses, companies, securities, published);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Writes the fields in the same order as keys, so fromJson can read the output back; id
        // and type go through StringAdapter and published through NullableStringAdapter.
        BlockMetadata metadata = (BlockMetadata) value;
        writer.name("id");
        Adapter<String> stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, metadata.id);
        writer.name("type");
        stringAdapter.toJson(writer, customScalarAdapters, metadata.type);

        // title and summary are written as JSON null when absent, matching how fromJson turns a
        // JSON null into a null field.
        writer.name("title");
        Adapter titleAdapter = new ObjectAdapter<>(ContentFormatBodyAdapter.INSTANCE, false);
        if (titleAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        Title2 title = metadata.title;
        if (title == null) {
            writer.nullValue();
        } else {
            titleAdapter.toJson(writer, customScalarAdapters, title);
        }

        writer.name("summary");
        Adapter summaryAdapter = new ObjectAdapter<>(ReportContentAdapter.INSTANCE, false);
        if (summaryAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        Summary2 summary = metadata.summary;
        if (summary == null) {
            writer.nullValue();
        } else {
            summaryAdapter.toJson(writer, customScalarAdapters, summary);
        }

        writer.name("analysts");
        Adapter analystAdapter = new ObjectAdapter<>(PrimaryNameAdapter2.INSTANCE, false);
        NullableAdapter nullableAnalystAdapter = new NullableAdapter(analystAdapter);
        // The list adapter writes each element through the NullableAdapter, so null elements
        // inside a non-null list are also emitted as JSON null.
        Adapter analystsAdapter = new ListAdapter(nullableAnalystAdapter);
        if (analystsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<Analyst2> analysts = metadata.analysts;
        // A null list becomes JSON null for the whole field rather than an empty array, and the
        // same holds for the five list fields below.
        if (analysts == null) {
            writer.nullValue();
        } else {
            analystsAdapter.toJson(writer, customScalarAdapters, analysts);
        }

        writer.name("countries");
        Adapter countryAdapter = new ObjectAdapter<>(CountryAdapter.INSTANCE, false);
        NullableAdapter nullableCountryAdapter = new NullableAdapter(countryAdapter);
        Adapter countriesAdapter = new ListAdapter(nullableCountryAdapter);
        if (countriesAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<Country2> countries = metadata.countries;
        if (countries == null) {
            writer.nullValue();
        } else {
            countriesAdapter.toJson(writer, customScalarAdapters, countries);
        }

        writer.name("sectors");
        Adapter sectorAdapter = new ObjectAdapter<>(SectorAdapter.INSTANCE, false);
        NullableAdapter nullableSectorAdapter = new NullableAdapter(sectorAdapter);
        Adapter sectorsAdapter = new ListAdapter(nullableSectorAdapter);
        if (sectorsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<Sector2> sectors = metadata.sectors;
        if (sectors == null) {
            writer.nullValue();
        } else {
            sectorsAdapter.toJson(writer, customScalarAdapters, sectors);
        }

        writer.name("assetClasses");
        Adapter assetClassAdapter = new ObjectAdapter<>(IdNameAdapter6.INSTANCE, false);
        NullableAdapter nullableAssetClassAdapter = new NullableAdapter(assetClassAdapter);
        Adapter assetClassesAdapter = new ListAdapter(nullableAssetClassAdapter);
        if (assetClassesAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<AssetClass2> assetClasses = metadata.assetClasses;
        if (assetClasses == null) {
            writer.nullValue();
        } else {
            assetClassesAdapter.toJson(writer, customScalarAdapters, assetClasses);
        }

        writer.name("companies");
        Adapter companyAdapter = new ObjectAdapter<>(IdNameValueAdapter.INSTANCE, false);
        NullableAdapter nullableCompanyAdapter = new NullableAdapter(companyAdapter);
        Adapter companiesAdapter = new ListAdapter(nullableCompanyAdapter);
        if (companiesAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<Company2> companies = metadata.companies;
        if (companies == null) {
            writer.nullValue();
        } else {
            companiesAdapter.toJson(writer, customScalarAdapters, companies);
        }

        writer.name("securities");
        Adapter securityAdapter = new ObjectAdapter<>(IsinBloombergCodeAdapter3.INSTANCE, false);
        NullableAdapter nullableSecurityAdapter = new NullableAdapter(securityAdapter);
        Adapter securitiesAdapter = new ListAdapter(nullableSecurityAdapter);
        if (securitiesAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<Security2> securities = metadata.securities;
        if (securities == null) {
            writer.nullValue();
        } else {
            securitiesAdapter.toJson(writer, customScalarAdapters, securities);
        }

        // published is written last, matching index 10 in keys.
        writer.name("published");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, metadata.published);
    }

}
