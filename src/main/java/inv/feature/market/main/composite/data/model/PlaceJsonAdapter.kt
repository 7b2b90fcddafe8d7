/*
 * Reads and writes Place, which pairs a nullable place string with a required items list. Each
 * list element goes through whatever adapter the given Moshi resolves for PlaceItem. fromJson
 * skips unknown keys and checks that items is present only after the object ends.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PlaceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Place>() {
  private val options: JsonReader.Options = JsonReader.Options.of("place", "items")

  /**
   * Typed as nullable, so a JSON null for place is accepted.
   */
  private val placeAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "place",
  )

  /**
   * A parameterized List<PlaceItem> type, so each element is decoded as PlaceItem rather than as a
   * generic map.
   */
  private val itemsAdapter: JsonAdapter<List<PlaceItem>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, PlaceItem::class.java),
      emptySet(),
      "items",
  )

  override fun fromJson(reader: JsonReader): Place {
    var place: String? = null
    var items: List<PlaceItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so an explicit null and a missing key both leave place null, and
        // a later null overwrites an earlier string.
        0 -> place = placeAdapter.fromJson(reader)
        // A JSON null for items throws, while an empty array gives an empty list.
        1 -> items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Place(
        place = place,
        items = items ?: throw missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Place?) {
    if (value == null) {
      // A null Place is rejected here; only a non-null one can be written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("place")
    placeAdapter.toJson(writer, value.place)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Place").append(')')
  }
}
