package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads a Chapter from chapterMetadata, a blocks array and additionalMetadataFields. That last
 * JSON key fills the constructor's third argument, and toJson writes the same key back.
 */
public final class ChapterAdapter implements w6.a_2 {
   public static final ChapterAdapter INSTANCE = new ChapterAdapter();
   public static final List<String> FIELD_NAMES;

   @Override
   public final Object fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
      List blocks = null;
      PublicationAnalyticsOldQuery.AdditionalMetadata additionalMetadata = null;
      PublicationAnalyticsOldQuery.ChapterMetadata chapterMetadata = null;

      while(true) {
         switch(reader.selectName(FIELD_NAMES)) {
            case 0:
               // Unlike additionalMetadataFields, chapterMetadata has no null peek, so a JSON null
               // is passed directly to this adapter.
               w6.p metadataAdapter = w6.b_2.a(ResearchItemAdapter2.INSTANCE);
               chapterMetadata = (PublicationAnalyticsOldQuery.ChapterMetadata)metadataAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               w6.p blockAdapter = w6.b_2.a(ViewBlockAdapter.INSTANCE);
               if((Object)blockAdapter instanceof w6.o_2) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }

               // Blocks are appended below, so the returned list must accept add. Null elements
               // are stored as null so positions match the array.
               blocks = AppUtils.readJsonArray(reader);

               while(reader.hasNext()) {
                  Object block;
                  if(reader.peek() == JsonReader.Token.NULL) {
                     reader.j();
                     block = null;
                  } else {
                     block = blockAdapter.fromJson(reader, customScalarAdapters);
                  }

                  blocks.add(block);
               }

               // Closes the array. Without this, the next selectName would start inside it.
               reader.endArray();
               break;
            case 2:
               w6.p additionalMetadataAdapter = w6.b_2.a(ResearchSectionAdapter.INSTANCE);
               if((Object)additionalMetadataAdapter instanceof w6.o_2) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               // A JSON null leaves additionalMetadata null without calling
               // ResearchSectionAdapter.
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.j();
                  additionalMetadata = null;
               } else {
                  additionalMetadata = (PublicationAnalyticsOldQuery.AdditionalMetadata)additionalMetadataAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            default:
               // Any of the three keys that did not appear reaches the constructor as null.
               return new PublicationAnalyticsOldQuery.Chapter(chapterMetadata, blocks, additionalMetadata);
         }
      }
   }

   @Override
   public final void toJson(a7.d_2 writer, g_2 customScalarAdapters, Object value) throws IOException {
      PublicationAnalyticsOldQuery.Chapter chapter = (PublicationAnalyticsOldQuery.Chapter)value;
      // Keys are written in FIELD_NAMES order, and the caller opens and closes the enclosing
      // object.
      writer.name("chapterMetadata");
      w6.p adapter = w6.b_2.a(ResearchItemAdapter2.INSTANCE);
      adapter.toJson(writer, customScalarAdapters, chapter.chapterMetadata);
      writer.name("blocks");
      adapter = w6.b_2.a(ViewBlockAdapter.INSTANCE);
      if((Object)adapter instanceof w6.o_2) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      } else {
         List blocks = chapter.blocks;
         writer.beginArray();
         Iterator iterator = ((Iterable)blocks).iterator();

         while(iterator.hasNext()) {
            Object block = iterator.next();
            // A null block is written as JSON null, keeping the array the same length.
            if(block == null) {
               writer.nullValue();
            } else {
               adapter.toJson(writer, customScalarAdapters, block);
            }
         }

         writer.endArray();
         // This key is written only after the blocks array is closed, so its value lands at object
         // level.
         writer.name("additionalMetadataFields");
         adapter = w6.b_2.a(ResearchSectionAdapter.INSTANCE);
         if((Object)adapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable".toString());
         }

         PublicationAnalyticsOldQuery.AdditionalMetadata additionalMetadata = chapter.additionalMetadataFields;
         // Null additional metadata is written as JSON null, so the key is always present.
         if(additionalMetadata == null) {
            writer.nullValue();
         } else {
            adapter.toJson(writer, customScalarAdapters, additionalMetadata);
         }
      }
   }

   static {
      List<String> names = CollectionsKt.listOf(new String[]{"chapterMetadata", "blocks", "additionalMetadataFields"});
      FIELD_NAMES = names;
   }
}
