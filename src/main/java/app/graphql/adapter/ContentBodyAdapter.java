/*
 * Maps GetSelectionQuery.ContentTitle to and from a JSON object with two nullable string fields,
 * contentFormat and content. fromJson fills them as their names arrive and builds the record when
 * selectName gives an index other than 0 or 1. toJson writes both names in that order, with null
 * values written as JSON null.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.json.JsonReader;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentBodyAdapter implements Adapter {

  public static final ContentBodyAdapter INSTANCE = new ContentBodyAdapter();

  /**
   * Positions 0 and 1 are the case labels in fromJson, so this list and the switch must change
   * together.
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
          // A field missing from the input stays null; an empty object gives a ContentTitle
          // holding two nulls.
          return new GetSelectionQuery.ContentTitle(contentFormat, content);
        }
      }
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter,
                     com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                     Object o) throws IOException {
    GetSelectionQuery.ContentTitle value = (GetSelectionQuery.ContentTitle) o;
    jsonWriter.name("contentFormat");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.contentFormat);
    jsonWriter.name("content");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.content);
  }
}
