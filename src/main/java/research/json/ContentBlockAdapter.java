/*
 * Maps an object with two nullable strings, content and contentFormat, to and from
 * PublicationAnalyticsOldQuery.ContentBlock. fromJson fills the matching local for each recognised
 * name and builds the block when selectName returns neither 0 nor 1. toJson writes both names in
 * FIELD_NAMES order. ReportSummaryAdapter handles the same two names in the opposite order.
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

public final class ContentBlockAdapter implements Adapter {
   public static final ContentBlockAdapter INSTANCE = new ContentBlockAdapter();
   /**
    * content is index 0 and contentFormat is index 1, and the switch relies on this order.
    */
   public static final List<String> FIELD_NAMES;

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      String content = null;
      String contentFormat = null;

      while(true) {
         switch(reader.selectName(FIELD_NAMES)) {
            case 0:
               // NullableStringAdapter accepts JSON null, so an explicit null and an absent key
               // both leave the field null.
               content = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               contentFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            default:
               return new PublicationAnalyticsOldQuery.ContentBlock(content, contentFormat);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      PublicationAnalyticsOldQuery.ContentBlock block = (PublicationAnalyticsOldQuery.ContentBlock)value;
      writer.name("content");
      // One adapter instance serves both fields, and null values are written as JSON null.
      NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
      nullableStringAdapter.toJson(writer, customScalarAdapters, block.content);
      writer.name("contentFormat");
      nullableStringAdapter.toJson(writer, customScalarAdapters, block.contentFormat);
   }

   static {
      List<String> names = CollectionsKt.listOf(new String[]{"content", "contentFormat"});
      FIELD_NAMES = names;
   }
}
