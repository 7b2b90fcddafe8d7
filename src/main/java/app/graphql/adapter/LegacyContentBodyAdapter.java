/*
 * Maps GetSelectionInstrumentQuery.BlockTitle to and from a JSON object holding two nullable
 * strings, contentFormat and content. fromJson assigns them as their names are selected and
 * returns the record when the switch hits its default branch. toJson writes both names in list
 * order, with nulls written as JSON null.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.json.JsonReader;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LegacyContentBodyAdapter implements Adapter {

  public static final LegacyContentBodyAdapter INSTANCE = new LegacyContentBodyAdapter();

  /**
   * The switch in fromJson uses these positions, 0 for contentFormat and 1 for content, as its
   * case labels.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("contentFormat", "content");

  @Override
  public Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
    String contentFormat = null;
    String content = null;
    while (true) {
      switch(jsonReader.selectName(RESPONSE_NAMES)) {
        case 0: {
          contentFormat = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 1: {
          content = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        default: {
          // Fields not present stay null, so an object with only content gives a BlockTitle whose
          // contentFormat is null.
          return new GetSelectionInstrumentQuery.BlockTitle(contentFormat, content);
        }
      }
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter,
                     com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                     Object o) throws IOException {
    // The cast requires a BlockTitle; both names are always written, even when their values are
    // null.
    GetSelectionInstrumentQuery.BlockTitle value = (GetSelectionInstrumentQuery.BlockTitle) o;
    jsonWriter.name("contentFormat");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.contentFormat);
    jsonWriter.name("content");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.content);
  }
}
