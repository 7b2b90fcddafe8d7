/*
 * Converts between a JSON object with a content key and PublicationsUnqualifiedQuery.View2.
 * fromJson reads each content value with ContentFormatPairAdapter wrapped in a non-buffered
 * ObjectAdapter and builds View2 once the selector stops returning 0. toJson writes that one key
 * back the same way.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationsUnqualifiedQuery.View2. Its single content field is delegated to
 * ContentFormatPairAdapter through Adapters.StringAdapter.
 */
public final class ContentWrapperAdapter implements Adapter {
   public static final ContentWrapperAdapter INSTANCE = new ContentWrapperAdapter();
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf("content");

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      PublicationsUnqualifiedQuery.ContentBody content = null;

      // Only index 0 keeps the loop going, so any other selector result ends reading. A repeated
      // content key is parsed again and the last value wins, while an absent key leaves content
      // null.
      while(reader.selectName(FIELD_NAMES) == 0) {
         ObjectAdapter adapter = new ObjectAdapter<>(ContentFormatPairAdapter.INSTANCE, false);
         Object tmpObj = adapter.fromJson(reader, customScalarAdapters);
         content = (PublicationsUnqualifiedQuery.ContentBody)tmpObj;
      }

      return new PublicationsUnqualifiedQuery.View2(content);
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
      PublicationsUnqualifiedQuery.View2 value = (PublicationsUnqualifiedQuery.View2)obj;
      writer.name("content");
      // There is no null branch here: value.content goes to the ObjectAdapter whether or not it is
      // null.
      new ObjectAdapter<>(ContentFormatPairAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.content);
   }
}
