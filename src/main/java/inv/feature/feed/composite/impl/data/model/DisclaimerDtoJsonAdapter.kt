/*
 * Converts DisclaimerDto to and from a JSON object with one required string field, "disclaimer".
 * Reading walks the object's names, matches each against a prebuilt options table and passes the
 * matching value to a String adapter taken from the Moshi instance. Any other name is skipped.
 * Writing emits the same single field.
 */
package inv.feature.feed.composite.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
internal class DisclaimerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DisclaimerDto>() {
  /**
   * selectName returns the index in this table, 0 for "disclaimer", or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("disclaimer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "disclaimer")

  /**
   * 35 equals the length of the label string passed alongside it.
   */
  override fun toString(): String = ListHashHelper.buildString(35, "GeneratedJsonAdapter(DisclaimerDto)")

  override fun fromJson(reader: JsonReader): DisclaimerDto {
    var disclaimer: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, and a repeated key overwrites the earlier value.
        0 -> disclaimer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disclaimer",
            "disclaimer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported only after the whole object has been consumed.
    return DisclaimerDto(
        disclaimer = disclaimer ?: throw Util.missingProperty("disclaimer", "disclaimer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DisclaimerDto?) {
    // A null input throws, so callers that need nulls must use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("disclaimer")
    stringAdapter.toJson(writer, value_.disclaimer)
    writer.endObject()
  }
}
