/*
 * Reads and writes the five fields of a GetSelectionInstrumentQuery.Pe data point, which
 * AuthorAdapter wraps in ObjectAdapter for its pe field. name, period and type are read with
 * nextString, isEstimate with nextBoolean, and value through NullableStringAdapter, the only field
 * here read that way. The braces around the fields are supplied by that wrapper, so this adapter
 * handles only the name-value pairs.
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

public final class LegacyDataPointAdapter implements Adapter {

  public static final LegacyDataPointAdapter INSTANCE = new LegacyDataPointAdapter();

  /**
   * Case numbers in fromJson follow these positions; the Pe constructor below takes the same
   * values in a different order, with isEstimate last.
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
          // nextBoolean gives a primitive that is boxed into isEstimate; an absent name leaves it
          // null for the constructor.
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
          // Reached when selectName returns an index outside 0 to 4; any field never read is
          // passed as null.
          return new GetSelectionInstrumentQuery.Pe(name, period, value, type, isEstimate);
        }
      }
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter,
                     com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                     Object o) throws IOException {
    // Writes the names in RESPONSE_NAMES order, using non-null adapters for name, isEstimate,
    // period and type and the nullable adapter for value.
    GetSelectionInstrumentQuery.Pe value = (GetSelectionInstrumentQuery.Pe) o;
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
