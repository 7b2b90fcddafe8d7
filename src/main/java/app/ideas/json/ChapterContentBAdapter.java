/*
 * Converts the guest query's chapter content object between JSON and
 * GetGuestWelveLioQuery.ContentSIR. chapterMetadata is delegated to AnalystListBAdapter inside an
 * ObjectAdapter. Each element of the blocks array is delegated to BlockVariantAdapter the same
 * way. Writing mirrors reading and wraps the block entries in one JSON array.
 */
package app.ideas.json;

import app.valvoto.GetGuestWelveLioQuery;
import apollo.json.helper.AppUtils;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChapterContentBAdapter implements Adapter {

   public static final ChapterContentBAdapter INSTANCE = new ChapterContentBAdapter();

   /**
    * Positions in this list are the switch case numbers: 0 for chapterMetadata and 1 for blocks.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf("chapterMetadata", "blocks");

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      GetGuestWelveLioQuery.ChapterMetadata chapterMetadata = null;
      // Both parts stay null unless their key appears. A repeated blocks key replaces the whole
      // earlier list.
      ArrayList blocks = null;

      while (true) {
         switch (reader.selectName(FIELD_NAMES)) {
            case 0:
               // No JSON-null check comes first, so chapterMetadata is expected to be an object
               // here.
               chapterMetadata = (GetGuestWelveLioQuery.ChapterMetadata) new ObjectAdapter<>(AnalystListBAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
               break;
            case 1:
               ObjectAdapter adapter = new ObjectAdapter<>(BlockVariantAdapter.INSTANCE, false);
               // The list comes from readJsonArray, and the loop below appends one decoded block
               // per element until hasNext is false. The endArray call assumes readJsonArray
               // already opened the array.
               blocks = AppUtils.readJsonArray(reader);
               while (reader.hasNext()) {
                  blocks.add(adapter.fromJson(reader, customScalarAdapters));
               }
               reader.endArray();
               break;
            default:
               return new GetGuestWelveLioQuery.ContentSIR(chapterMetadata, blocks);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      GetGuestWelveLioQuery.ContentSIR contentSIR = (GetGuestWelveLioQuery.ContentSIR) value;
      writer.name("chapterMetadata");
      // There is no null branch, so contentSIR.chapterMetadata must be present when writing.
      new ObjectAdapter<>(AnalystListBAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, contentSIR.chapterMetadata);
      writer.name("blocks");
      ObjectAdapter adapter = new ObjectAdapter<>(BlockVariantAdapter.INSTANCE, false);

      writer.beginArray();
      // The for-each needs a non-null blocks list. Elements are written in list order, so reading
      // the output back gives the same order.
      for (Object blockVariant:contentSIR.blocks){
         adapter.toJson(writer,customScalarAdapters,blockVariant);
      }
      writer.endArray();
   }

}
