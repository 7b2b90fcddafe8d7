/*
 * Converts one chapter object between JSON and Chapter, which holds its metadata, a list of blocks
 * and optional additional fields. fromJson loops over the keys of an object that its caller has
 * already opened and fills three locals. It builds the Chapter once selectName returns an index
 * other than 0, 1 or 2. toJson writes the three keys in a fixed order and does not open or close
 * the object itself. Nested values go through ObjectAdapter wrappers around ResearchReportAdapter,
 * BlockMetadataViewsAdapter2 and TradeIdeaRetailAdapter, and each call creates new wrappers.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsQuery.Chapter;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.AdditionalMetadataFields;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.ChapterMetadata;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import apollo.json.helper.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChapterAdapter2 implements Adapter {
  /**
   * Single shared instance; the class has no instance fields, so one object can serve every call.
   */
  public static final ChapterAdapter2 INSTANCE = new ChapterAdapter2();

  /**
   * The order of this list matters: selectName returns a position in it, and those positions are
   * the case labels in fromJson, so any reordering must be matched in the switch.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "chapterMetadata",
      "blocks",
      "additionalMetadataFields"
  });

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
    // The locals start null, so a key missing from the object reaches the Chapter constructor as
    // null, and a key seen twice keeps its last value.
    ChapterMetadata chapterMetadata = null;
    ArrayList blocks = null;
    AdditionalMetadataFields additionalMetadataFields = null;

    while (true) {
      switch (reader.selectName(RESPONSE_NAMES)) {
        // Unlike the other two keys, there is no peek for JSON null here; the value goes straight
        // to the wrapped ResearchReportAdapter.
        case 0: chapterMetadata = (ChapterMetadata) new ObjectAdapter<>(ResearchReportAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters); break;
        case 1: {
          ObjectAdapter adapter = new ObjectAdapter<>(BlockMetadataViewsAdapter2.INSTANCE, false);
          if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          // blocks takes the list returned by AppUtils.readJsonArray; the loop below then consumes
          // elements until hasNext is false, and endArray closes the array.
          blocks = AppUtils.readJsonArray(reader);
          // Each element may be a JSON null, which is kept as a null entry
          while (reader.hasNext()) {
            Object item;
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
              item = null;
            } else {
              item = adapter.fromJson(reader, customScalarAdapters);
            }
            // Entries are added in input order, so for [{...}, null] the list ends with two
            // entries and the second one is null.
            blocks.add(item);
          }
          reader.endArray();
          break;
        }
        case 2: {
          ObjectAdapter adapter = new ObjectAdapter<>(TradeIdeaRetailAdapter.INSTANCE, false);
          if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          Object item;
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            item = null;
          } else {
            item = adapter.fromJson(reader, customScalarAdapters);
          }
          additionalMetadataFields = (AdditionalMetadataFields) item;
          break;
        }
        // Any other selectName result, such as the end of the object, lands here; the collected
        // values go to Chapter in key order.
        default: return new Chapter(chapterMetadata, blocks, additionalMetadataFields);
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object object)
      throws IOException {
    Chapter value = (Chapter) object;
    writer.name("chapterMetadata");
    // chapterMetadata is passed on without a null check, unlike additionalMetadataFields below.
    new ObjectAdapter<>(ResearchReportAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.chapterMetadata);
    writer.name("blocks");
    ObjectAdapter blockAdapter = new ObjectAdapter<>(BlockMetadataViewsAdapter2.INSTANCE, false);
    if ((Object) blockAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    // Elements are written in list order, and null entries become JSON null, so a list read from
    // [{...}, null] is written back as two entries.
    writer.beginArray();
    for (Object block : value.blocks) {
      if (block == null) {
        writer.nullValue();
        continue;
      }
      blockAdapter.toJson(writer, customScalarAdapters, block);
    }
    writer.endArray();
    writer.name("additionalMetadataFields");
    // This is the same check as on reading: it throws if the wrapped adapter is an NullableAdapter.
    ObjectAdapter fieldsAdapter = new ObjectAdapter<>(TradeIdeaRetailAdapter.INSTANCE, false);
    if ((Object) fieldsAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    AdditionalMetadataFields additionalMetadataFields = value.additionalMetadataFields;
    if (additionalMetadataFields == null) {
      writer.nullValue();
    } else {
      fieldsAdapter.toJson(writer, customScalarAdapters, additionalMetadataFields);
    }
  }
}
