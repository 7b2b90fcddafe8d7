package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes a ResearchReport as the fields of a JSON object, with keys in FIELD_NAMES
 * order. Only name/value pairs are handled here, so the caller opens and closes the enclosing
 * object.
 */
public final class ResearchReportAdapter2 implements w6.a_2 {
   public static final ResearchReportAdapter2 INSTANCE = new ResearchReportAdapter2();
   /**
    * Each position in this list is a case label in fromJson. Inserting or reordering a name shifts
    * the index of every field after it.
    */
   public static final List<String> FIELD_NAMES;

   @Override
   public final Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
      // Every field starts as null, so a key that never appears reaches the constructor as null.
      PublicationAnalyticsOldQuery.ReportSummary summary = null;
      List analysts = null;
      List countries = null;
      List sectors = null;
      List assetClasses = null;
      List companies = null;
      List securities = null;
      String published = null;
      String id = null;
      String type = null;
      PublicationAnalyticsOldQuery.ReportTitle title = null;

      while(true) {
         // A key seen twice is read twice, and the later value wins. Any result outside 0 to 10
         // ends the loop and builds the report from what has been read so far.
         switch(reader.selectName(FIELD_NAMES)) {
            case 0:
               id = reader.q0();
               break;
            case 1:
               type = reader.q0();
               break;
            case 2:
               // The guard throws if this adapter is already an instance of w6.o_2. JSON null is
               // handled inline below, before this adapter is reached.
               w6.p titleAdapter = w6.b_2.a(ContentFormatAdapter3.INSTANCE);
               if((Object)titleAdapter instanceof w6.o_2) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               // A JSON null leaves title null without calling ContentFormatAdapter3. Summary and
               // every list field follow the same pattern.
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.j();
                  title = null;
               } else {
                  title = (PublicationAnalyticsOldQuery.ReportTitle)titleAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 3:
               w6.p summaryAdapter = w6.b_2.a(ReportSummaryAdapter.INSTANCE);
               if((Object)summaryAdapter instanceof w6.o_2) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.j();
                  summary = null;
               } else {
                  summary = (PublicationAnalyticsOldQuery.ReportSummary)summaryAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 4:
               // Each list element goes through w6.o_2. A null list as a whole is caught by the
               // peek below.
               w6.l_2 analystsAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(TaggedPrimaryItemAdapter.INSTANCE)));
               if((Object)analystsAdapter instanceof w6.o_2) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.j();
                  analysts = null;
               } else {
                  analysts = (List)analystsAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 5:
               w6.l_2 countriesAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(Iso3CodeAdapter2.INSTANCE)));
               if((Object)countriesAdapter instanceof w6.o_2) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.j();
                  countries = null;
               } else {
                  countries = (List)countriesAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 6:
               w6.l_2 sectorsAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(IdNamedItemAdapter.INSTANCE)));
               if((Object)sectorsAdapter instanceof w6.o_2) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.j();
                  sectors = null;
               } else {
                  sectors = (List)sectorsAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 7:
               w6.l_2 assetClassesAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(IdNameAdapter2.INSTANCE)));
               if((Object)assetClassesAdapter instanceof w6.o_2) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.j();
                  assetClasses = null;
               } else {
                  assetClasses = (List)assetClassesAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 8:
               w6.l_2 companiesAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(IdNameRecordAdapter2.INSTANCE)));
               if((Object)companiesAdapter instanceof w6.o_2) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.j();
                  companies = null;
               } else {
                  companies = (List)companiesAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 9:
               w6.l_2 securitiesAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(IsinBloombergItemAdapter.INSTANCE)));
               if((Object)securitiesAdapter instanceof w6.o_2) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.j();
                  securities = null;
               } else {
                  securities = (List)securitiesAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 10:
               // Unlike the other object and list fields, published has no peek for null here.
               published = w6.b_2.e.fromJson(reader, customScalarAdapters);
               break;
            default:
               // Arguments follow the constructor's order, not the order in which keys arrived.
               return new PublicationAnalyticsOldQuery.ResearchReport(id, type, title, summary, analysts, countries, sectors, assetClasses, companies, securities, published);
         }
      }
   }

   @Override
   public final void toJson(a7.d_2 writer, g_2 customScalarAdapters, Object value) throws IOException {
      // Keys are written in the same order and spelling as FIELD_NAMES, so fromJson reads this
      // output back into the same fields.
      PublicationAnalyticsOldQuery.ResearchReport report = (PublicationAnalyticsOldQuery.ResearchReport)value;
      writer.name("id");
      // One adapter writes both id and type.
      w6.a_2 stringAdapter = w6.b_2.a;
      stringAdapter.toJson(writer, customScalarAdapters, report.id);
      writer.name("type");
      stringAdapter.toJson(writer, customScalarAdapters, report.type);
      writer.name("title");
      w6.p adapter = w6.b_2.a(ContentFormatAdapter3.INSTANCE);
      if((Object)adapter instanceof w6.o_2) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      PublicationAnalyticsOldQuery.ReportTitle title = report.title;
      // A null title is written as an explicit JSON null rather than dropping the key. Summary and
      // every list field are handled the same way, so all eleven keys are always present in the
      // output.
      if(title == null) {
         writer.nullValue();
      } else {
         adapter.toJson(writer, customScalarAdapters, title);
      }

      writer.name("summary");
      adapter = w6.b_2.a(ReportSummaryAdapter.INSTANCE);
      if((Object)adapter instanceof w6.o_2) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      PublicationAnalyticsOldQuery.ReportSummary summary = report.summary;
      if(summary == null) {
         writer.nullValue();
      } else {
         adapter.toJson(writer, customScalarAdapters, summary);
      }

      writer.name("analysts");
      w6.l_2 listAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(TaggedPrimaryItemAdapter.INSTANCE)));
      if((Object)listAdapter instanceof w6.o_2) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      List analysts = report.analysts;
      if(analysts == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, analysts);
      }

      writer.name("countries");
      listAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(Iso3CodeAdapter2.INSTANCE)));
      if((Object)listAdapter instanceof w6.o_2) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      List countries = report.countries;
      if(countries == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, countries);
      }

      writer.name("sectors");
      listAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(IdNamedItemAdapter.INSTANCE)));
      if((Object)listAdapter instanceof w6.o_2) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      List sectors = report.sectors;
      if(sectors == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, sectors);
      }

      writer.name("assetClasses");
      listAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(IdNameAdapter2.INSTANCE)));
      if((Object)listAdapter instanceof w6.o_2) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      List assetClasses = report.assetClasses;
      if(assetClasses == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, assetClasses);
      }

      writer.name("companies");
      listAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(IdNameRecordAdapter2.INSTANCE)));
      if((Object)listAdapter instanceof w6.o_2) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      List companies = report.companies;
      if(companies == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, companies);
      }

      writer.name("securities");
      listAdapter = new w6.l_2(new w6.o_2(w6.b_2.a(IsinBloombergItemAdapter.INSTANCE)));
      if((Object)listAdapter instanceof w6.o_2) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      List securities = report.securities;
      if(securities == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, securities);
      }

      // This is the last key and matches index 10 of FIELD_NAMES.
      writer.name("published");
      w6.b_2.e.toJson(writer, customScalarAdapters, report.published);
   }

   static {
      List<String> names = CollectionsKt.listOf(new String[]{"id", "type", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities", "published"});
      FIELD_NAMES = names;
   }
}
