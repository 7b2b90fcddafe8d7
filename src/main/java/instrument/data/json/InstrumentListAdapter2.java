/*
 * Converts the top-level query data, a single nullable instruments array, between JSON and
 * MarketDataQuery.Data. Both directions build the same adapter chain: each element goes through
 * InstrumentAdapter3 inside an ObjectAdapter, that is made nullable, and the result is wrapped in
 * a ListAdapter. A JSON null for the whole array is handled before the chain runs, and data with
 * no instruments key gives a Data holding null.
 */
package instrument.data.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.instrument.data.impl.data.MarketDataQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/** Reads and writes {@link MarketDataQuery.Data}, the list of instruments. */
public final class InstrumentListAdapter2 implements Adapter {
   public static final InstrumentListAdapter2 INSTANCE = new InstrumentListAdapter2();
   /**
    * The only recognised name, so selectName returns 0 for it and a different value otherwise.
    */
   public static final List<String> FIELD_NAMES = CollectionsKt.listOf("instruments");

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      List instruments = null;

      // Loops while the next recognised name is instruments. If the key appears twice the later
      // array wins, and if it never appears the list stays null.
      while (reader.selectName(FIELD_NAMES) == 0) {
         // Nullable list of nullable instrument objects.
         ObjectAdapter objectAdapter = new ObjectAdapter<>(InstrumentAdapter3.INSTANCE, false);
         // Elements may be null. For example, [{"ticker":"A"}, null] gives a two-item list holding
         // one Instrument and one null.
         NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
         ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
         if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
         }

         Object result;
         // A null for the whole array is consumed here, because ListAdapter expects an array
         // token.
         if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            result = null;
         } else {
            result = listAdapter.fromJson(reader, customScalarAdapters);
         }

         instruments = (List) result;
      }

      // The closing brace of the surrounding object is left to the caller.
      return new MarketDataQuery.Data(instruments);
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
      // The value must be a Data, or the cast throws ClassCastException.
      MarketDataQuery.Data data = (MarketDataQuery.Data) value;
      writer.name("instruments");
      // The same chain as in fromJson, so written output reads back into the same shape.
      ObjectAdapter objectAdapter = new ObjectAdapter<>(InstrumentAdapter3.INSTANCE, false);
      NullableAdapter nullableAdapter = new NullableAdapter<>(objectAdapter);
      ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
      if ((Object) listAdapter instanceof NullableAdapter) {
         throw new IllegalStateException("The adapter is already nullable");
      }
      List<MarketDataQuery.Instrument> instruments = data.getInstruments();
      // A null list is written as JSON null, so the instruments key is always emitted.
      if (instruments == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, customScalarAdapters, instruments);
      }
   }
}
