/*
 * Converts OperationDetailsResponse to and from JSON with Moshi. fromJson reads keys in any order,
 * skips unknown ones, and builds the response only once sections and title are both known. toJson
 * writes sections, then title. Both fields are required: an explicit null throws unexpectedNull
 * inside the loop, and a missing key throws missingProperty after endObject.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

internal class OperationDetailsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OperationDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sections", "title")

  /**
   * Built from the parameterized type List<Section>, so the element type survives erasure and
   * Moshi picks the Section adapter for each item.
   */
  private val sectionsAdapter: JsonAdapter<List<Section>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Section::class.java),
      emptySet(), "sections")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): OperationDetailsResponse {
    var sections: List<Section>? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sections = sectionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections",
            "sections", reader)
        1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title":"x"} reaches this point with sections still null, so missingProperty for
    // sections is thrown.
    return OperationDetailsResponse(
        sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OperationDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    sectionsAdapter.toJson(writer, value_.sections)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * 46 is the character count of the label.
   */
  public override fun toString(): String = ListHashHelper.buildString(46,
      "GeneratedJsonAdapter(OperationDetailsResponse)")
}
