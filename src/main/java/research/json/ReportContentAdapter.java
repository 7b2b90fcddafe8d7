package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationsQuery.Summary2. Both of its fields go through Adapters.NullableStringAdapter on read and on write.
 */
public final class ReportContentAdapter implements Adapter {
   public static final ReportContentAdapter INSTANCE = new ReportContentAdapter();
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"contentFormat", "content"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      String contentFormat = null;
      String content = null;

      while(true) {
         // 0 is contentFormat and 1 is content, per FIELD_NAMES. Any other value returns the
         // Summary2 built so far, leaving unread fields null.
         int selector = reader.selectName(FIELD_NAMES);
         if (selector != 0) {
            if (selector != 1) {
               return new PublicationsQuery.Summary2(contentFormat, content);
            }

            content = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
         } else {
            contentFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
      PublicationsQuery.Summary2 value = (PublicationsQuery.Summary2)obj;
      writer.name("contentFormat");
      // Adapters.NullableStringAdapter is typed NullableAdapter<String> and is the same instance fromJson reads both fields with.
      NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.contentFormat);
      writer.name("content");
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.content);
   }
}
