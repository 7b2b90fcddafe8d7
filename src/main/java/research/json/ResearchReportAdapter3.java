package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.helper.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes Metadata2 as seventeen JSON keys. Nested adapters handle title, summary and the
 * six list fields.
 */
public final class ResearchReportAdapter3 implements w6.a_2 {
    public static final ResearchReportAdapter3 INSTANCE = new ResearchReportAdapter3();
    /**
     * Switch cases in fromJson are positions in this list, from 0 "id" to 16 "securities".
     * Inserting or moving a key shifts every later case.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "language", "published", "delayPublicationDateTime", "publishedUpdateDate", "targetInvestorQualification", "featuredTill", "type", "brand", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities"});

    @Override
    public inv.feature.infoservice.research.impl.data.Metadata2 fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        inv.feature.infoservice.research.impl.data.Metadata2 metadata2;
        String id = null;
        String language = null;
        String published = null;
        String delayPublicationDateTime = null;
        String publishedUpdateDate = null;
        String targetInvestorQualification = null;
        String featuredTill = null;
        String type = null;
        String brand = null;
        inv.feature.infoservice.research.impl.data.Title title = null;
        inv.feature.infoservice.research.impl.data.Summary summary = null;
        // Raw ArrayList, because elements come from untyped adapter calls and may be null.
        ArrayList analysts = null;
        ArrayList countries = null;
        List<inv.feature.infoservice.research.impl.data.Sector2> sectors = null;
        ArrayList assetClasses = null;
        List<inv.feature.infoservice.research.impl.data.Company2> companies = null;
        List<inv.feature.infoservice.research.impl.data.Security2> securities = null;

        while (true) {
            int index = reader.X0(KEYS);
            // Reset on every pass. Each list case clears it unless its adapter is a w6.o_2, and a
            // flag still set makes that case throw.
            boolean z = true;

            // Every case except default either continues the loop or throws, so only an index
            // outside 0 to 16 reaches the return below. A key seen twice keeps its last value, and
            // a list key seen twice replaces the whole list.
            switch (index) {
                case 0:
                    id = reader.q0();
                    continue;
                case 1:
                    language = reader.q0();
                    continue;
                case 2:
                    published = reader.q0();
                    continue;
                case 3:
                    delayPublicationDateTime = w6.b_2.e.fromJson(reader, customScalarAdapters);
                    continue;
                case 4:
                    publishedUpdateDate = w6.b_2.e.fromJson(reader, customScalarAdapters);
                    continue;
                case 5:
                    targetInvestorQualification = reader.q0();
                    continue;
                case 6:
                    featuredTill = w6.b_2.e.fromJson(reader, customScalarAdapters);
                    continue;
                case 7:
                    type = reader.q0();
                    continue;
                case 8:
                    brand = w6.b_2.e.fromJson(reader, customScalarAdapters);
                    continue;
                case 9:
                    title = (inv.feature.infoservice.research.impl.data.Title) w6.b_2.a(ContentWithFormatAdapter2.INSTANCE).fromJson(reader, customScalarAdapters);
                    continue;
                case 10:
                    summary = (inv.feature.infoservice.research.impl.data.Summary) w6.b_2.a(ContentWithFormatAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    continue;
                case 11:
                    // Analysts are read element by element. Each JSON null is consumed with
                    // reader.j() and kept as a null entry, so positions match the source. A
                    // three-item array with a null in the middle gives a list of size 3 with null
                    // at index 1.
                    w6.p analystAdapter = w6.b_2.a(PrimaryItemAdapter.INSTANCE);
                    if (!((Object) analystAdapter instanceof w6.o_2)) {
                        z = false;
                    }
                    if (!z) {
                        analysts = AppUtils.readJsonArray(reader);
                        while (reader.hasNext()) {
                            Object item;
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.j();
                                item = null;
                            } else {
                                item = analystAdapter.fromJson(reader, customScalarAdapters);
                            }

                            analysts.add(item);
                        }
                        // Ends this field's array before the next key is read, once the loop has
                        // consumed every element.
                        reader.endArray();
                        continue;
                    } else {
                        // Reached only when the element adapter is already a w6.o_2. Nothing of
                        // this value is read before the exception.
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                case 12:
                    // Uses the same element-by-element read as analysts, so null entries stay in
                    // place.
                    w6.p countryAdapter = w6.b_2.a(CountryIso3Adapter.INSTANCE);
                    if (!((Object) countryAdapter instanceof w6.o_2)) {
                        z = false;
                    }
                    if (!z) {
                        countries = AppUtils.readJsonArray(reader);
                        while (reader.hasNext()) {
                            Object item;
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.j();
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
                    // Sectors use a list adapter in place of a manual loop. A JSON null for the
                    // whole field is consumed here and leaves sectors null; otherwise the list
                    // adapter reads the entire array.
                    w6.l_2 sectorListAdapter = new w6.l_2<>(new w6.o_2<>(w6.b_2.a(NamedItemAdapter2.INSTANCE)));
                    if (!((Object) sectorListAdapter instanceof w6.o_2)) {
                        z = false;
                    }
                    if (!z) {
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.j();
                            sectors = null;
                        } else {
                            sectors = (List<inv.feature.infoservice.research.impl.data.Sector2>) sectorListAdapter.fromJson(reader, customScalarAdapters);
                        }
                        continue;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                case 14:
                    // Asset classes follow the analysts pattern and keep null elements at their
                    // positions.
                    w6.p assetClassAdapter = w6.b_2.a(IdNameRecordAdapter3.INSTANCE);
                    if (!((Object) assetClassAdapter instanceof w6.o_2)) {
                        z = false;
                    }
                    if (!z) {
                        assetClasses = AppUtils.readJsonArray(reader);
                        while (reader.hasNext()) {
                            Object item;
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.j();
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
                    // Companies, and securities below, follow the sectors pattern: a top-level
                    // null gives a null list.
                    w6.l_2 companyListAdapter = new w6.l_2<>(new w6.o_2<>(w6.b_2.a(IdNameOptionAdapter.INSTANCE)));
                    if (!((Object) companyListAdapter instanceof w6.o_2)) {
                        z = false;
                    }
                    if (!z) {
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.j();
                            companies = null;
                        } else {
                            companies = (List<inv.feature.infoservice.research.impl.data.Company2>) companyListAdapter.fromJson(reader, customScalarAdapters);
                        }
                        continue;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                case 16:
                    w6.l_2 securityListAdapter = new w6.l_2<>(new w6.o_2<>(w6.b_2.a(IsinCodeAdapter.INSTANCE)));
                    if (!((Object) securityListAdapter instanceof w6.o_2)) {
                        z = false;
                    }
                    if (!z) {
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.j();
                            securities = null;
                        } else {
                            securities = (List<inv.feature.infoservice.research.impl.data.Security2>) securityListAdapter.fromJson(reader, customScalarAdapters);
                        }
                        continue;
                    } else {
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    }
                default:
                    // Argument order matches KEYS order. Fields whose keys never appeared are
                    // passed as null.
                    metadata2 = new inv.feature.infoservice.research.impl.data.Metadata2(id, language, published, delayPublicationDateTime, publishedUpdateDate, targetInvestorQualification, featuredTill, type, brand, title, summary, analysts, countries, sectors, assetClasses, companies, securities);
                    break;
            }
            return metadata2;
        }
    }

    @Override
    public void toJson(a7.d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.Metadata2 value = (inv.feature.infoservice.research.impl.data.Metadata2) obj;
        writer.name("id");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.id);
        writer.name("language");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.language);
        writer.name("published");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.published);
        writer.name("delayPublicationDateTime");
        w6.b_2.e.toJson(writer, customScalarAdapters, value.delayPublicationDateTime);
        writer.name("publishedUpdateDate");
        w6.b_2.e.toJson(writer, customScalarAdapters, value.publishedUpdateDate);
        writer.name("targetInvestorQualification");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.targetInvestorQualification);
        writer.name("featuredTill");
        w6.b_2.e.toJson(writer, customScalarAdapters, value.featuredTill);
        writer.name("type");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.type);
        writer.name("brand");
        w6.b_2.e.toJson(writer, customScalarAdapters, value.brand);
        writer.name("title");
        w6.b_2.a(ContentWithFormatAdapter2.INSTANCE).toJson(writer, customScalarAdapters, value.title);
        writer.name("summary");
        w6.b_2.a(ContentWithFormatAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.summary);
        writer.name("analysts");
        w6.p analystAdapter = w6.b_2.a(PrimaryItemAdapter.INSTANCE);
        if (!((Object) analystAdapter instanceof w6.o_2)) {
            // analysts, countries and assetClasses are iterated directly, so each must be non-null
            // here; a null list throws NullPointerException. Null elements are written as JSON
            // null.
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
            w6.p countryAdapter = w6.b_2.a(CountryIso3Adapter.INSTANCE);
            if (!((Object) countryAdapter instanceof w6.o_2)) {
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
                // sectors, companies and securities may be null as a whole. A null list writes
                // JSON null; otherwise the list adapter writes the array.
                w6.l_2 listAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(NamedItemAdapter2.INSTANCE)));
                if (!((Object) listAdapter instanceof w6.o_2)) {
                    List<inv.feature.infoservice.research.impl.data.Sector2> list3 = value.sectors;
                    if (list3 == null) {
                        writer.nullValue();
                    } else {
                        listAdapter.toJson(writer, customScalarAdapters, list3);
                    }
                    writer.name("assetClasses");
                    w6.p assetClassAdapter = w6.b_2.a(IdNameRecordAdapter3.INSTANCE);
                    if (!((Object) assetClassAdapter instanceof w6.o_2)) {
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
                        // listAdapter is reused, and each assignment replaces it before its own
                        // instanceof check.
                        listAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(IdNameOptionAdapter.INSTANCE)));
                        if (!((Object) listAdapter instanceof w6.o_2)) {
                            List<inv.feature.infoservice.research.impl.data.Company2> list5 = value.companies;
                            if (list5 == null) {
                                writer.nullValue();
                            } else {
                                listAdapter.toJson(writer, customScalarAdapters, list5);
                            }
                            writer.name("securities");
                            listAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(IsinCodeAdapter.INSTANCE)));
                            if (!((Object) listAdapter instanceof w6.o_2)) {
                                List<inv.feature.infoservice.research.impl.data.Security2> list6 = value.securities;
                                if (list6 == null) {
                                    writer.nullValue();
                                } else {
                                    listAdapter.toJson(writer, customScalarAdapters, list6);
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
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
