/*
 * Moshi adapter for PortfolioObbeBexSection.StatusData. fromJson reads title, description and
 * status in any order, skipping other keys, and throws unless all three are present and non-null.
 * toJson writes them back in that order, and both directions share one String adapter.
 */
package inv.feature.obbebex.detail.api.composite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection.StatusData
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class PortfolioObbeBexSection_StatusDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatusData>() {
  /**
   * Indexes 0, 1 and 2 in fromJson follow this key order.
   */
  private val options: Options = Options.of("title", "description", "status")

  /**
   * One string adapter serves all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): StatusData {
    var title: String? = null
    var description: String? = null
    var status: String? = null

    reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            title = stringAdapter.fromJson(reader)
            // Any string value passes and only a JSON null is rejected; a repeated key keeps its
            // last value.
            if (title == null) {
              throw Util.unexpectedNull("title", "title", reader)
            }
          }
          1 -> {
            description = stringAdapter.fromJson(reader)
            if (description == null) {
              throw Util.unexpectedNull("description", "description", reader)
            }
          }
          2 -> {
            status = stringAdapter.fromJson(reader)
            if (status == null) {
              throw Util.unexpectedNull("status", "status", reader)
            }
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
    }
    // Example: an object with title and status but no description fails here with a
    // missing-property error for description.
    return StatusData(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StatusData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      beginObject()
      name("title")
      stringAdapter.toJson(writer, value.title)
      name("description")
      stringAdapter.toJson(writer, value.description)
      name("status")
      stringAdapter.toJson(writer, value.status)
      endObject()
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(PortfolioObbeBexSection.StatusData)"
}
