/*
 * Reads and writes PublicationsQuery.View, whose only field, content, is a nested object. fromJson
 * loops while selectName returns 0, so the last content key wins, and it returns the View as soon
 * as any other index comes back. toJson writes the content name followed by the nested object.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Wraps the single content field into a View, with ContentFormatAdapter.INSTANCE handling the
 * value.
 */
public final class ContentWrapperAdapter2 implements Adapter {
   public static final ContentWrapperAdapter2 INSTANCE = new ContentWrapperAdapter2();
   /**
    * With one name, index 0 is the only match selectName can report.
    */
   public static final List<String> FIELD_NAMES;

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      PublicationsQuery.Content1 content = null;

      while(true) {
         if(reader.selectName(FIELD_NAMES) == 0) {
            // There is no JSON null check before this call, unlike the nullable object fields read
            // in ResearchReportAdapter2.
            ObjectAdapter contentAdapter = new ObjectAdapter<>(ContentFormatAdapter.INSTANCE, false);
            content = (PublicationsQuery.Content1)contentAdapter.fromJson(reader, customScalarAdapters);
            continue;
         }

         // If the content key never appeared, the View is built with the initial null.
         return new PublicationsQuery.View(content);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      PublicationsQuery.View view = (PublicationsQuery.View)value;
      writer.name("content");
      ObjectAdapter contentAdapter = new ObjectAdapter<>(ContentFormatAdapter.INSTANCE, false);
      contentAdapter.toJson(writer, customScalarAdapters, view.content);
   }

   static {
      List<String> names = CollectionsKt.listOf("content");
      FIELD_NAMES = names;
   }
}
