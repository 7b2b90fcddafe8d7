/*
 * Reads the static-data search response, an instruments key holding a nullable array whose entries
 * are also nullable, into StaticDataResponse. Each non-null entry is parsed by
 * FullInstrumentAdapter, reached through three layers: ObjectAdapter for its braces,
 * NullableAdapter for null entries and ListAdapter for the array itself. It mirrors
 * InstrumentsResponseAdapter, differing in the element adapter and in reading instruments through
 * a getter during toJson.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.instrument.data.impl.data.InstrumentsStaticDataQuery;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

public final class SearchResponseAdapter implements Adapter {
  public static final SearchResponseAdapter INSTANCE = new SearchResponseAdapter();

  /**
   * One name only, so case 0 is the lone match and any other result ends the loop.
   */
  public static final List<String> RESPONSE_FIELDS = CollectionsKt.listOf("instruments");

  @Override
  public final Object fromJson(JsonReader reader,
      CustomScalarAdapters customScalarAdapters) throws IOException {
    List<InstrumentsStaticDataQuery.StaticDataInstrument> instruments = null;
    while (true) {
      switch (reader.selectName(RESPONSE_FIELDS)) {
        case 0: {
          // Wrapper order matters. With NullableAdapter inside ListAdapter, an array such as
          // [{...}, null] yields a two-element list whose second element is null, instead of
          // handing null to FullInstrumentAdapter.
          ObjectAdapter objectAdapter = new ObjectAdapter<>(FullInstrumentAdapter.INSTANCE, false);
          NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
          ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
          // Nullable wrapping: the wrapped adapter must not be nullable already, a JSON null is skipped
          if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
          }
          // A null for the whole array leaves instruments null, and an instruments key that never
          // appears does the same.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            instruments = null;
          } else {
            instruments = (List) listAdapter.fromJson(reader, customScalarAdapters);
          }
          continue;
        }
      }
      break;
    }
    return new InstrumentsStaticDataQuery.StaticDataResponse(instruments);
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      Object item) throws IOException {
    InstrumentsStaticDataQuery.StaticDataResponse value = (InstrumentsStaticDataQuery.StaticDataResponse) item;
    writer.name("instruments");
    // The same three-layer stack is built for writing. ListAdapter emits the array brackets, and
    // each element goes through NullableAdapter.
    ObjectAdapter objectAdapter = new ObjectAdapter<>(FullInstrumentAdapter.INSTANCE, false);
    NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
    ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
    if ((Object) listAdapter instanceof NullableAdapter) {
      throw new IllegalStateException("The adapter is already nullable");
    }
    List<InstrumentsStaticDataQuery.StaticDataInstrument> instruments = value.getInstruments();
    // A null list is written as an explicit null under the instruments key.
    if (instruments == null) {
      writer.nullValue();
    } else {
      listAdapter.toJson(writer, customScalarAdapters, instruments);
    }
  }
}
