/*
 * Converts a guest chapter metadata object between JSON and GetGuestWelveLioQuery.ChapterMetadata,
 * reading and writing keys inside an object that its caller opens. ChapterContentBAdapter opens it
 * by wrapping INSTANCE in an ObjectAdapter. fromJson collects id, type and analysts until no
 * listed key remains. toJson emits them in a fixed order. The analysts array is nullable as a
 * whole, and each element is decoded by PrimaryItemVariantAdapter through an ObjectAdapter inside
 * a ListAdapter.
 */
package app.ideas.json;

import app.valvoto.GetGuestWelveLioQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Guest-query version of AnalystListAdapter. It builds GetGuestWelveLioQuery.ChapterMetadata and
 * reads each analysts element with PrimaryItemVariantAdapter.
 */
public final class AnalystListBAdapter implements Adapter {

   /**
    * There are no fields to share between calls, so a single instance is enough for every caller.
    */
   public static final AnalystListBAdapter INSTANCE = new AnalystListBAdapter();

   /**
    * The switch in fromJson maps positions 0, 1 and 2 of this list to id, type and analysts.
    * Changing the order here without changing the cases would store values in the wrong field.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf("id", "type", "analysts");

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      // All three start null, and any key that is absent from the JSON leaves its value that way
      // in the returned object.
      String id = null;
      String type = null;
      List analysts = null;


      while (true) {
         // If a key is repeated, its later value replaces the earlier one. Once selectName gives
         // anything outside 0 to 2, the default branch returns the result at once.
         switch (reader.selectName(FIELD_NAMES)) {
            case 0:
               id = reader.nextString();
               break;
            case 1:
               type = reader.nextString();
               break;
            case 2:
               ObjectAdapter analystAdapter = new ObjectAdapter<>(PrimaryItemVariantAdapter.INSTANCE, false);
               // The list adapter walks the array, and the ObjectAdapter brackets each element
               // with its own object before PrimaryItemVariantAdapter reads the fields.
               ListAdapter analystListAdapter = new ListAdapter<>(analystAdapter);
               // A nullable wrapper must not wrap an adapter that is already nullable
               if ((Object) analystListAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable");
               }
               // A JSON null is taken with nextNull so the list adapter only ever sees an array.
               // For example, "analysts": null yields analysts == null, not an empty list.
               if (reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  analysts = null;
               } else {
                  analysts = (List) analystListAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            default:
               return new GetGuestWelveLioQuery.ChapterMetadata(id, type, analysts);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // Only name and value pairs are written here, so the enclosing object must be opened and
      // closed by the caller.
      GetGuestWelveLioQuery.ChapterMetadata chapterMetadata = (GetGuestWelveLioQuery.ChapterMetadata) value;
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, chapterMetadata.id);
      writer.name("type");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, chapterMetadata.type);
      writer.name("analysts");
      ObjectAdapter analystAdapter = new ObjectAdapter<>(PrimaryItemVariantAdapter.INSTANCE, false);
      ListAdapter analystListAdapter = new ListAdapter<>(analystAdapter);
      if ((Object) analystListAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      List analysts = chapterMetadata.analysts;
      // A null analysts list is written as JSON null, and an empty list goes through the
      // ListAdapter as an empty array.
      if (analysts == null) {
         writer.nullValue();
      } else {
         analystListAdapter.toJson(writer, customScalarAdapters, analysts);
      }
   }
}
