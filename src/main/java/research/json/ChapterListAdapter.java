/*
 * Converts an object holding a single chapters array to and from CompanyProfileQuery.Content.
 * fromJson keeps reading while selectName reports index 0, so each chapters key rebuilds the list
 * and the last one wins. Any other result ends the loop and builds the Content, with a null list
 * if the key never appeared. toJson writes the chapters name and then the array, element by
 * element.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads the chapters array into CompanyProfileQuery.Content. Each non-null chapter goes through
 * BlocksAdapter.INSTANCE, and null entries are kept.
 */
public final class ChapterListAdapter implements Adapter {
   public static final ChapterListAdapter INSTANCE = new ChapterListAdapter();
   /**
    * With a single entry, selectName returns 0 only for chapters.
    */
   public static final List<String> FIELD_NAMES;

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      List chapters = null;

      while(reader.selectName(FIELD_NAMES) == 0) {
         ObjectAdapter chapterAdapter = new ObjectAdapter<>(BlocksAdapter.INSTANCE, false);
         if((Object)chapterAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
         }

         // The reader must sit inside the array after this call, because hasNext and endArray
         // follow, and the returned list must accept add.
         chapters = AppUtils.readJsonArray(reader);

         while(reader.hasNext()) {
            Object chapter;
            if(reader.peek() == JsonReader.Token.NULL) {
               reader.nextNull();
               chapter = null;
            } else {
               chapter = chapterAdapter.fromJson(reader, customScalarAdapters);
            }

            // Order and length are preserved: for example, [null, {...}] gives [null, chapter].
            chapters.add(chapter);
         }

         reader.endArray();
      }

      return new CompanyProfileQuery.Content(chapters);
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      CompanyProfileQuery.Content content = (CompanyProfileQuery.Content)value;
      writer.name("chapters");
      ObjectAdapter chapterAdapter = new ObjectAdapter<>(BlocksAdapter.INSTANCE, false);
      if((Object)chapterAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      } else {
         List chapters = content.chapters;
         writer.beginArray();
         Iterator iterator = ((Iterable)chapters).iterator();

         while(iterator.hasNext()) {
            Object chapter = iterator.next();
            // Null entries become JSON null, so a list read by fromJson is written back with the
            // same positions.
            if(chapter == null) {
               writer.nullValue();
            } else {
               chapterAdapter.toJson(writer, customScalarAdapters, chapter);
            }
         }

         writer.endArray();
      }
   }

   static {
      List<String> names = CollectionsKt.listOf("chapters");
      FIELD_NAMES = names;
   }
}
