/*
 * Reads and writes MoodDynamicDataDto as a one-key object such as {"state":2}. fromJson ignores
 * every other key. It throws if state is null or absent. toJson writes state alone.
 */
package inv.feature.market.main.composite.data.model.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class MoodDynamicDataDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MoodDynamicDataDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java,
      emptySet(),
      "state",
  )

  override fun fromJson(reader: JsonReader): MoodDynamicDataDto {
    var state: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, and a repeated state key keeps its last value.
        0 -> state = intAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // In {"state":2,"extra":[1]}, the whole extra array is skipped and state is 2.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with state still null and throws missingProperty.
    return MoodDynamicDataDto(
        state = state ?: throw missingProperty("state", "state", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MoodDynamicDataDto?) {
    // A null DTO is rejected here; only a non-null one can be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    intAdapter.toJson(writer, value.state)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("MoodDynamicDataDto").append(')')
  }
}
