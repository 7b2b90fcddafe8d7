package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import a7.d_2;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.p;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationsUnqualifiedQuery.View2. Its single content field is delegated to
 * ContentFormatPairAdapter through b_2.a.
 */
public final class ContentWrapperAdapter implements a_2 {
   public static final ContentWrapperAdapter INSTANCE = new ContentWrapperAdapter();
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf("content");

   @Override
   public final Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
      PublicationsUnqualifiedQuery.ContentBody content = null;

      while(reader.selectName(FIELD_NAMES) == 0) {
         // Unlike the nullable fields in ResearchReportAdapter, no NULL-token check comes first.
         // Whatever token follows the key goes straight to the adapter.
         p adapter = b_2.a(ContentFormatPairAdapter.INSTANCE);
         Object tmpObj = adapter.fromJson(reader, customScalarAdapters);
         content = (PublicationsUnqualifiedQuery.ContentBody)tmpObj;
      }

      return new PublicationsUnqualifiedQuery.View2(content);
   }

   @Override
   public final void toJson(d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
      PublicationsUnqualifiedQuery.View2 value = (PublicationsUnqualifiedQuery.View2)obj;
      writer.name("content");
      // value.content is passed without a null branch, so the wrapped adapter receives it as it
      // is.
      b_2.a(ContentFormatPairAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.content);
   }
}
