/*
 * Converts a chapter JSON object to and from PublicationAnalyticsOldQuery.Chapter, handing its
 * three fields to AuthorFragmentAdapter, ViewBlockAdapter and ResearchSectionAdapter through
 * ObjectAdapter wrappers. fromJson loops on selectName against FIELD_NAMES and stores each
 * recognised field in a local. Once selectName yields an index outside 0..2, it builds the Chapter
 * from those locals. toJson writes the same three names in the same order. Neither method opens or
 * closes the surrounding JSON object itself, so the caller must do that.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChapterAdapter implements Adapter {
   public static final ChapterAdapter INSTANCE = new ChapterAdapter();
   /**
    * Order matters here because selectName returns the position in this list: index 0 is
    * chapterMetadata, 1 is blocks and 2 is additionalMetadataFields, matching the switch cases.
    */
   public static final List<String> FIELD_NAMES;

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      List blocks = null;
      PublicationAnalyticsOldQuery.AdditionalMetadata additionalMetadata = null;
      PublicationAnalyticsOldQuery.ChapterMetadata chapterMetadata = null;

      // Each pass handles one field. A key seen twice overwrites the earlier value, and a missing
      // key leaves its local null.
      while(true) {
         switch(reader.selectName(FIELD_NAMES)) {
            case 0:
               // chapterMetadata is decoded with no JSON null check, unlike
               // additionalMetadataFields below.
               ObjectAdapter metadataAdapter = new ObjectAdapter<>(AuthorFragmentAdapter.INSTANCE, false);
               chapterMetadata = (PublicationAnalyticsOldQuery.ChapterMetadata)metadataAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               ObjectAdapter blockAdapter = new ObjectAdapter<>(ViewBlockAdapter.INSTANCE, false);
               if((Object)blockAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }

               // The hasNext loop and the endArray call below assume the reader is inside the
               // array once this returns, and the returned list must accept add.
               blocks = AppUtils.readJsonArray(reader);

               // Null elements are kept as null entries rather than dropped, so [{...}, null]
               // yields a two-element list whose second entry is null.
               while(reader.hasNext()) {
                  Object block;
                  if(reader.peek() == JsonReader.Token.NULL) {
                     reader.nextNull();
                     block = null;
                  } else {
                     block = blockAdapter.fromJson(reader, customScalarAdapters);
                  }

                  blocks.add(block);
               }

               reader.endArray();
               break;
            case 2:
               ObjectAdapter additionalMetadataAdapter = new ObjectAdapter<>(ResearchSectionAdapter.INSTANCE, false);
               if((Object)additionalMetadataAdapter instanceof NullableAdapter) {
                  throw new IllegalStateException("The adapter is already nullable".toString());
               }
               // A JSON null is consumed here and stored as null, so only non-null values reach
               // the wrapped adapter.
               if(reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  additionalMetadata = null;
               } else {
                  additionalMetadata = (PublicationAnalyticsOldQuery.AdditionalMetadata)additionalMetadataAdapter.fromJson(reader, customScalarAdapters);
               }
               break;
            default:
               // Reached when selectName finds no further name from FIELD_NAMES. The Chapter is
               // built from whatever was collected, with null for each absent field.
               return new PublicationAnalyticsOldQuery.Chapter(chapterMetadata, blocks, additionalMetadata);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      PublicationAnalyticsOldQuery.Chapter chapter = (PublicationAnalyticsOldQuery.Chapter)value;
      writer.name("chapterMetadata");
      ObjectAdapter adapter = new ObjectAdapter<>(AuthorFragmentAdapter.INSTANCE, false);
      adapter.toJson(writer, customScalarAdapters, chapter.chapterMetadata);
      writer.name("blocks");
      adapter = new ObjectAdapter<>(ViewBlockAdapter.INSTANCE, false);
      if((Object)adapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable".toString());
      } else {
         // Elements are written in list order, and null elements are emitted as JSON null so the
         // array keeps its length and positions.
         List blocks = chapter.blocks;
         writer.beginArray();
         Iterator iterator = ((Iterable)blocks).iterator();

         while(iterator.hasNext()) {
            Object block = iterator.next();
            if(block == null) {
               writer.nullValue();
            } else {
               adapter.toJson(writer, customScalarAdapters, block);
            }
         }

         writer.endArray();
         writer.name("additionalMetadataFields");
         adapter = new ObjectAdapter<>(ResearchSectionAdapter.INSTANCE, false);
         if((Object)adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
         }

         // A null additionalMetadataFields is written as JSON null, mirroring the null handling in
         // fromJson.
         PublicationAnalyticsOldQuery.AdditionalMetadata additionalMetadata = chapter.additionalMetadataFields;
         if(additionalMetadata == null) {
            writer.nullValue();
         } else {
            adapter.toJson(writer, customScalarAdapters, additionalMetadata);
         }
      }
   }

   static {
      // This list must stay aligned with the case numbers in fromJson, because reordering it would
      // route values into the wrong fields.
      List<String> names = CollectionsKt.listOf(new String[]{"chapterMetadata", "blocks", "additionalMetadataFields"});
      FIELD_NAMES = names;
   }
}
