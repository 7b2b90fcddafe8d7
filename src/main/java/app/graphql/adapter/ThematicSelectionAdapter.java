/*
 * Converts a GetSelectionQuery.Selection2 record to and from the fields of a JSON object: scalar
 * fields, an instrumentMainType value, an optional nested content object and a list of
 * instruments. fromJson reads names in any order into locals, using either a direct reader call or
 * a nullable adapter for each field, and builds the record on the switch's default branch. The
 * content object goes through AnalystsChapterAdapter inside ObjectAdapter, with JSON null handled
 * here; each instruments element goes through InstrumentDataAdapter inside ObjectAdapter. toJson
 * writes all eleven names in RESPONSE_NAMES order and leaves the object's braces to the caller.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.json.JsonReader;

import inv.network.apollo.type.InstrumentMainType;
import inv.network.apollo.type.adapter.InstrumentMainType_ResponseAdapter;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import apollo.json.helper.AppUtils;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ThematicSelectionAdapter implements Adapter {

  public static final ThematicSelectionAdapter INSTANCE = new ThematicSelectionAdapter();

  /**
   * A name's position is its case number in fromJson: id is 0 and instruments is 10, so inserting
   * a name shifts every later case.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id", "selectionBusinessId", "name", "description", "instrumentMainType", "brand", "backgroundImageUrl", "isDividend", "publishedAt", "content", "instruments");

  @Override
  public Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
    Long id = null;
    String selectionBusinessId = null;
    String name = null;
    String description = null;
    InstrumentMainType instrumentMainType = null;
    String brand = null;
    String backgroundImageUrl = null;
    Boolean isDividend = null;
    String publishedAt = null;
    GetSelectionQuery.Content content = null;
    ArrayList instruments = null;
    while (true) {
      switch(jsonReader.selectName(RESPONSE_NAMES)) {
        case 0: {
          // nextLong's result is boxed into id; if the name never appears, id stays null.
          id = jsonReader.nextLong();
          break;
        }
        case 1: {
          selectionBusinessId = jsonReader.nextString();
          break;
        }
        case 2: {
          name = jsonReader.nextString();
          break;
        }
        case 3: {
          description = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 4: {
          // Decoded by InstrumentMainType_ResponseAdapter and written back through the same
          // adapter in toJson, so both directions share one mapping.
          instrumentMainType = InstrumentMainType_ResponseAdapter.INSTANCE.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 5: {
          brand = jsonReader.nextString();
          break;
        }
        case 6: {
          backgroundImageUrl = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 7: {
          // isDividend, like description and backgroundImageUrl, goes through a nullable adapter
          // and is written back with the matching nullable adapter in toJson.
          isDividend = Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters);
          break;
        }
        case 8: {
          publishedAt = jsonReader.nextString();
          break;
        }
        case 9: {
          ObjectAdapter contentAdapter = new ObjectAdapter<>(AnalystsChapterAdapter.INSTANCE, false);
          // A nullable wrapper must not wrap an adapter that is already nullable
          if ((Object) contentAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          // A null content is consumed here instead of being given to ObjectAdapter, which would
          // begin an object; for "content": null the record gets a null content.
          if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull();
            content = null;
          } else {
            content = (GetSelectionQuery.Content) contentAdapter.fromJson(jsonReader, customScalarAdapters);
          }
          break;
        }
        case 10: {
          // Created once per instruments array and reused for every element, each of which it
          // reads as a separate braced object.
          ObjectAdapter instrumentAdapter = new ObjectAdapter<>(InstrumentDataAdapter.INSTANCE, false);
          // The list comes from AppUtils.readJsonArray; because endArray is called below at the
          // same level, the reader must be inside the array after this call.
          instruments = AppUtils.readJsonArray(jsonReader);
          // Elements are appended in input order until hasNext reports no more, so an empty array
          // adds nothing.
          while (jsonReader.hasNext()) {
            instruments.add(instrumentAdapter.fromJson(jsonReader, customScalarAdapters));
          }
          // Closing the array returns the reader to the enclosing object, so the next selectName
          // call sees the following name.
          jsonReader.endArray();
          break;
        }
        default: {
          // Fields whose names never appeared, instruments included, are passed to the constructor
          // as null.
          return new GetSelectionQuery.Selection2(id, selectionBusinessId, name, description, instrumentMainType, brand, backgroundImageUrl, isDividend, publishedAt, content, instruments);
        }
      }
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter,
                     com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                     Object o) throws IOException {
    // The cast requires a Selection2; each scalar is written with the adapter that matches how
    // fromJson reads it, non-null or nullable.
    GetSelectionQuery.Selection2 value = (GetSelectionQuery.Selection2) o;
    jsonWriter.name("id");
    Adapters.LongAdapter.toJson(jsonWriter, customScalarAdapters, value.id);
    jsonWriter.name("selectionBusinessId");
    Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.selectionBusinessId);
    jsonWriter.name("name");
    Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.name);
    jsonWriter.name("description");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.description);
    jsonWriter.name("instrumentMainType");
    InstrumentMainType_ResponseAdapter.INSTANCE.toJson(jsonWriter, customScalarAdapters, value.instrumentMainType);
    jsonWriter.name("brand");
    Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.brand);
    jsonWriter.name("backgroundImageUrl");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.backgroundImageUrl);
    jsonWriter.name("isDividend");
    Adapters.NullableBooleanAdapter.toJson(jsonWriter, customScalarAdapters, value.isDividend);
    jsonWriter.name("publishedAt");
    Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.publishedAt);
    jsonWriter.name("content");
    ObjectAdapter contentAdapter = new ObjectAdapter<>(AnalystsChapterAdapter.INSTANCE, false);
    if ((Object) contentAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    GetSelectionQuery.Content content = value.content;
    // A null content is written as a bare null after its name, so the name always has a value.
    if (content == null) {
      jsonWriter.nullValue();
    } else {
      contentAdapter.toJson(jsonWriter, customScalarAdapters, content);
    }
    jsonWriter.name("instruments");
    ObjectAdapter instrumentAdapter = new ObjectAdapter<>(InstrumentDataAdapter.INSTANCE, false);
    // Instruments are written as a JSON array in the list's iteration order, with ObjectAdapter
    // wrapping each element in its own braces.
    jsonWriter.beginArray();
    Iterator iterator = value.instruments.iterator();
    while (iterator.hasNext()) {
      instrumentAdapter.toJson(jsonWriter, customScalarAdapters, iterator.next());
    }
    jsonWriter.endArray();
  }
}
