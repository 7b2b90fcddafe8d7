/*
 * Converts a research report object with eleven named fields to and from
 * PublicationAnalyticsOldQuery.ResearchReport. fromJson dispatches on the FIELD_NAMES index
 * returned by selectName. id and type are plain strings, title and summary are nested objects read
 * through ContentFormatAdapter3 and ReportSummaryAdapter, six fields are lists of nullable
 * objects, and published is a nullable string. When selectName returns an index outside 0..10, the
 * report is built from the collected locals, with absent fields null. toJson writes all eleven
 * names in FIELD_NAMES order and turns a null title, summary, list or published value into JSON
 * null.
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

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ResearchReportAdapter2 implements Adapter {
   public static final ResearchReportAdapter2 INSTANCE = new ResearchReportAdapter2();
   /**
    * The switch in fromJson assumes this order: id 0, type 1, title 2, summary 3, analysts 4,
    * countries 5, sectors 6, assetClasses 7, companies 8, securities 9, published 10.
    */
   public static final List<String> FIELD_NAMES;

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      // Every local starts null, so any field missing from the JSON reaches the ResearchReport
      // constructor as null.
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
         // Each iteration consumes one recognised field, and a repeated key overwrites the earlier
         // value.
         switch(reader.selectName(FIELD_NAMES)) {
            case 0:
               // id and type use nextString rather than NullableStringAdapter, so unlike published
               // they have no JSON null branch.
               id = reader.nextString();
               break;
            case 1:
               type = reader.nextString();
               break;
            case 2:
               // The guard throws if this adapter is already an instance of NullableAdapter. JSON null is
               // handled inline below, before this adapter is reached.
               ObjectAdapter titleAdapter = new ObjectAdapter<>(ContentFormatAdapter3.INSTANCE, false);
               if((Object)titleAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  title = null;
               } else {
                  title = (PublicationAnalyticsOldQuery.ReportTitle)titleAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 3:
               // Like title, a JSON null is consumed and stored as null, and otherwise
               // ReportSummaryAdapter reads the nested object.
               ObjectAdapter summaryAdapter = new ObjectAdapter<>(ReportSummaryAdapter.INSTANCE, false);
               if((Object)summaryAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  summary = null;
               } else {
                  summary = (PublicationAnalyticsOldQuery.ReportSummary)summaryAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 4:
               // Each list element goes through NullableAdapter. A null list as a whole is caught by the
               // peek below.
               ListAdapter analystsAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(TaggedPrimaryItemAdapter.INSTANCE, false)));
               if((Object)analystsAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  analysts = null;
               } else {
                  // For example, "analysts":[{...}, null] gives a two-element list whose second
                  // entry is null, while "analysts":null leaves the whole list null.
                  analysts = (List)analystsAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 5:
               // The remaining list fields, countries through securities, repeat the analysts
               // pattern; only the element adapter and the target local change.
               ListAdapter countriesAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(Iso3CodeAdapter2.INSTANCE, false)));
               if((Object)countriesAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  countries = null;
               } else {
                  countries = (List)countriesAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 6:
               ListAdapter sectorsAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(IdNamedItemAdapter.INSTANCE, false)));
               if((Object)sectorsAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  sectors = null;
               } else {
                  sectors = (List)sectorsAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 7:
               ListAdapter assetClassesAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(IdNameAdapter2.INSTANCE, false)));
               if((Object)assetClassesAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  assetClasses = null;
               } else {
                  assetClasses = (List)assetClassesAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 8:
               ListAdapter companiesAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(IdNameRecordAdapter2.INSTANCE, false)));
               if((Object)companiesAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  companies = null;
               } else {
                  companies = (List)companiesAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 9:
               ListAdapter securitiesAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(IsinBloombergItemAdapter.INSTANCE, false)));
               if((Object)securitiesAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  securities = null;
               } else {
                  securities = (List)securitiesAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            case 10:
               // published accepts JSON null directly through NullableStringAdapter, so no peek is
               // needed here.
               published = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            // Reached once selectName returns no index from FIELD_NAMES, and closing the object is
            // left to the caller.
            default:
               // Arguments follow FIELD_NAMES order, but the local declarations above are in a
               // different order, so match them by name when editing.
               return new PublicationAnalyticsOldQuery.ResearchReport(id, type, title, summary, analysts, countries, sectors, assetClasses, companies, securities, published);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // The value must be a ResearchReport, otherwise this cast throws ClassCastException.
      PublicationAnalyticsOldQuery.ResearchReport report = (PublicationAnalyticsOldQuery.ResearchReport)value;
      writer.name("id");
      // StringAdapter writes id and type with no null branch, matching the nextString reads in
      // fromJson.
      Adapter stringAdapter = Adapters.StringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, report.id);
      writer.name("type");
      stringAdapter.toJson(writer, customScalarAdapters, report.type);
      writer.name("title");
      ObjectAdapter adapter = new ObjectAdapter<>(ContentFormatAdapter3.INSTANCE, false);
      if((Object)adapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      // A null title is written as JSON null. Otherwise the same ContentFormatAdapter3 wrapper
      // used by fromJson writes the nested object, so a report that is read and written back keeps
      // its shape.
      PublicationAnalyticsOldQuery.ReportTitle title = report.title;
      if(title == null) {
         writer.nullValue();
      } else {
         adapter.toJson(writer, customScalarAdapters, title);
      }

      writer.name("summary");
      adapter = new ObjectAdapter<>(ReportSummaryAdapter.INSTANCE, false);
      if((Object)adapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      // summary mirrors title: a null value becomes JSON null, and otherwise ReportSummaryAdapter
      // writes contentFormat and content.
      PublicationAnalyticsOldQuery.ReportSummary summary = report.summary;
      if(summary == null) {
         writer.nullValue();
      } else {
         adapter.toJson(writer, customScalarAdapters, summary);
      }

      writer.name("analysts");
      // Each list adapter wraps its element adapter in NullableAdapter, so the ListAdapter writes
      // null elements inside a non-null list as JSON null, while the check below covers a null
      // list.
      ListAdapter listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(TaggedPrimaryItemAdapter.INSTANCE, false)));
      if((Object)listAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      List analysts = report.analysts;
      // A null analysts list becomes JSON null rather than an empty array, so null and empty stay
      // distinct across a round trip.
      if(analysts == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, analysts);
      }

      writer.name("countries");
      // countries through securities repeat this pattern, each reusing listAdapter with the
      // element adapter that matches its case in fromJson.
      listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(Iso3CodeAdapter2.INSTANCE, false)));
      if((Object)listAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      List countries = report.countries;
      if(countries == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, countries);
      }

      writer.name("sectors");
      listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(IdNamedItemAdapter.INSTANCE, false)));
      if((Object)listAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      List sectors = report.sectors;
      if(sectors == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, sectors);
      }

      writer.name("assetClasses");
      listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(IdNameAdapter2.INSTANCE, false)));
      if((Object)listAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      List assetClasses = report.assetClasses;
      if(assetClasses == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, assetClasses);
      }

      writer.name("companies");
      listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(IdNameRecordAdapter2.INSTANCE, false)));
      if((Object)listAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      List companies = report.companies;
      if(companies == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, companies);
      }

      writer.name("securities");
      listAdapter = new ListAdapter(new NullableAdapter(new ObjectAdapter<>(IsinBloombergItemAdapter.INSTANCE, false)));
      if((Object)listAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      }

      List securities = report.securities;
      if(securities == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, securities);
      }

      writer.name("published");
      // published is the last name written, which keeps the output order identical to FIELD_NAMES.
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, report.published);
   }

   static {
      // Positions in this list are the case labels in fromJson, so inserting a name shifts every
      // later case.
      List<String> names = CollectionsKt.listOf(new String[]{"id", "type", "title", "summary", "analysts", "countries", "sectors", "assetClasses", "companies", "securities", "published"});
      FIELD_NAMES = names;
   }
}
