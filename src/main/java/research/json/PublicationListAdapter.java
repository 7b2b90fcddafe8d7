/*
 * Converts an object with one publications array to and from
 * PublicationsUnqualifiedQuery.PublicationAnalytics, sending each non-null element through
 * ResearchItemAdapter inside an ObjectAdapter. fromJson repeats the array read for every
 * publications key it meets, so the last one wins. It returns as soon as selectName yields
 * anything but 0, and without the key the list stays null. toJson writes the name, then the array
 * in list order.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PublicationListAdapter implements Adapter {
   public static final PublicationListAdapter INSTANCE = new PublicationListAdapter();
   /**
    * With one name, index 0 always means publications.
    */
   public static final List<String> FIELD_NAMES;

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      List publications = null;

      while(reader.selectName(FIELD_NAMES) == 0) {
         ObjectAdapter itemAdapter = new ObjectAdapter<>(ResearchItemAdapter.INSTANCE, false);
         if((Object)itemAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
         }

         // The hasNext loop and endArray below assume the reader is positioned inside the array
         // after this call, and the list it returns must accept add.
         publications = AppUtils.readJsonArray(reader);

         while(reader.hasNext()) {
            Object item;
            // A null element is consumed and stored as null, so [{...}, null, {...}] becomes three
            // entries with the middle one null.
            if(reader.peek() == JsonReader.Token.NULL) {
               reader.nextNull();
               item = null;
            } else {
               item = itemAdapter.fromJson(reader, customScalarAdapters);
            }

            publications.add(item);
         }

         reader.endArray();
      }

      return new PublicationsUnqualifiedQuery.PublicationAnalytics(publications);
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      PublicationsUnqualifiedQuery.PublicationAnalytics analytics = (PublicationsUnqualifiedQuery.PublicationAnalytics)value;
      writer.name("publications");
      ObjectAdapter itemAdapter = new ObjectAdapter<>(ResearchItemAdapter.INSTANCE, false);
      if((Object)itemAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      } else {
         List publications = analytics.publications;
         writer.beginArray();
         Iterator iterator = ((Iterable)publications).iterator();

         while(iterator.hasNext()) {
            Object item = iterator.next();
            // Null items are written back as JSON null, which keeps every position intact.
            if(item == null) {
               writer.nullValue();
            } else {
               itemAdapter.toJson(writer, customScalarAdapters, item);
            }
         }

         writer.endArray();
      }
   }

   static {
      List<String> names = CollectionsKt.listOf("publications");
      FIELD_NAMES = names;
   }
}
