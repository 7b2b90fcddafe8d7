/*
 * Maps an object with two nullable strings, contentFormat and content, to and from
 * PublicationAnalyticsOldQuery.ReportSummary, and ResearchReportAdapter2 uses it for its summary
 * field. fromJson stores each recognised field and returns when selectName gives neither 0 nor 1.
 * toJson writes both names in FIELD_NAMES order.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReportSummaryAdapter implements Adapter {
   public static final ReportSummaryAdapter INSTANCE = new ReportSummaryAdapter();
   /**
    * Here contentFormat is index 0 and content is index 1, the reverse of ContentBlockAdapter, so
    * the two switch bodies are not interchangeable.
    */
   public static final List<String> FIELD_NAMES;

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      String contentFormat = null;
      String content = null;

      while(true) {
         switch(reader.selectName(FIELD_NAMES)) {
            case 0:
               // An explicit JSON null and a missing key both end as null, and a repeated key
               // keeps the last value.
               contentFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               content = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            default:
               return new PublicationAnalyticsOldQuery.ReportSummary(contentFormat, content);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      PublicationAnalyticsOldQuery.ReportSummary summary = (PublicationAnalyticsOldQuery.ReportSummary)value;
      writer.name("contentFormat");
      // The shared adapter writes null fields as JSON null, so both names always appear in the
      // output.
      NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
      nullableStringAdapter.toJson(writer, customScalarAdapters, summary.contentFormat);
      writer.name("content");
      nullableStringAdapter.toJson(writer, customScalarAdapters, summary.content);
   }

   static {
      List<String> names = CollectionsKt.listOf(new String[]{"contentFormat", "content"});
      FIELD_NAMES = names;
   }
}
