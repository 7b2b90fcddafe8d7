/*
 * Reads and writes the five fields of a GetSelectionQuery.Pe data point. name, period and type are
 * read with nextString and isEstimate with nextBoolean, and only value goes through the nullable
 * string adapter. AuthorFragmentAdapter wraps this adapter in ObjectAdapter for its pe field, so
 * the surrounding braces come from that wrapper rather than from this class.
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

public final class DataPointAdapter implements Adapter {

  public static final DataPointAdapter INSTANCE = new DataPointAdapter();

  /**
   * Indices match the switch cases; the Pe constructor takes name, period, value, type,
   * isEstimate, which is a different order from this list.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("name", "isEstimate", "period", "value", "type");

  @Override
  public Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
    String name = null;
    Boolean isEstimate = null;
    String period = null;
    String value = null;
    String type = null;
    while (true) {
      switch(jsonReader.selectName(RESPONSE_NAMES)) {
        case 0: {
          name = jsonReader.nextString();
          break;
        }
        case 1: {
          // The boolean read here is boxed into isEstimate; if the name never appears, isEstimate
          // stays null and is passed to the constructor as null.
          isEstimate = jsonReader.nextBoolean();
          break;
        }
        case 2: {
          period = jsonReader.nextString();
          break;
        }
        case 3: {
          value = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 4: {
          type = jsonReader.nextString();
          break;
        }
        default: {
          // Argument order differs from RESPONSE_NAMES, with isEstimate last, so a change to
          // either the list or this call needs a check of the other.
          return new GetSelectionQuery.Pe(name, period, value, type, isEstimate);
        }
      }
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter,
                     com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                     Object o) throws IOException {
    // Writes the five names in RESPONSE_NAMES order: name, isEstimate, period and type through the
    // non-null adapters, and value through the nullable one.
    GetSelectionQuery.Pe value = (GetSelectionQuery.Pe) o;
    jsonWriter.name("name");
    Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.name);
    jsonWriter.name("isEstimate");
    Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, value.isEstimate);
    jsonWriter.name("period");
    Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.period);
    jsonWriter.name("value");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.value);
    jsonWriter.name("type");
    Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.type);
  }
}
