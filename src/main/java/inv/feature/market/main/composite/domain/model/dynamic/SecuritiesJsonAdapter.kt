/*
 * Moshi adapter for Securities, read and written as an object with one required key, securities,
 * whose value is a list of Security. It takes the same steps as the other securities adapter,
 * differing only in the element type.
 */
package inv.feature.market.main.composite.domain.model.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SecuritiesJsonAdapter(
  moshi: Moshi) : JsonAdapter<Securities>() {

  private val options: JsonReader.Options = JsonReader.Options.of("securities")

  /**
   * Built from List<Security>, so Moshi resolves one element adapter for the whole list.
   */
  private val securitiesAdapter: JsonAdapter<List<Security>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, Security::class.java),
    emptySet(), "securities")

  override fun fromJson(reader: JsonReader): Securities {
    var securities: List<Security>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws unexpectedNull now, and a missing key throws missingProperty after
        // endObject. An empty array is accepted and yields an empty list.
        0 -> securities = securitiesAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("securities", "securities", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Securities(
      securities = securities ?: throw Util.missingProperty("securities", "securities", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Securities?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("securities")
    securitiesAdapter.toJson(writer, value_.securities)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Securities)"
}
