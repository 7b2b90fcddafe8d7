package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import a7.d_2;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.o_2;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationsQuery.SummaryRef. Both of its fields go through b_2.e on read and on write.
 */
public final class ReportContentAdapter implements a_2 {
   public static final ReportContentAdapter INSTANCE = new ReportContentAdapter();
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"contentFormat", "content"});

   @Override
   public final Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
      String contentFormat = null;
      String content = null;

      while(true) {
         // 0 is contentFormat and 1 is content, per FIELD_NAMES. Any other value returns the
         // SummaryRef built so far, leaving unread fields null.
         int selector = reader.selectName(FIELD_NAMES);
         if (selector != 0) {
            if (selector != 1) {
               return new PublicationsQuery.SummaryRef(contentFormat, content);
            }

            content = b_2.e.fromJson(reader, customScalarAdapters);
         } else {
            contentFormat = b_2.e.fromJson(reader, customScalarAdapters);
         }
      }
   }

   @Override
   public final void toJson(d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
      PublicationsQuery.SummaryRef value = (PublicationsQuery.SummaryRef)obj;
      writer.name("contentFormat");
      // b_2.e is typed o_2<String> and is the same instance fromJson reads both fields with.
      o_2<String> nullableStringAdapter = b_2.e;
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.contentFormat);
      writer.name("content");
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.content);
   }
}
