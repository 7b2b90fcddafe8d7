/*
 * Maps IconResponse to and from a JSON object where name is a required string and color an
 * optional, nullable one. fromJson rejects a null or missing name but leaves color null when it is
 * null or absent. toJson writes both keys.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

public class IconResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IconResponse>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("name", "color")

  /**
   * Looked up for the same String type as colorAdapter; only the declared nullability differs, and
   * that decides which field tolerates JSON null.
   */
  private val nameAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "name")

  private val colorAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "color")

  override fun fromJson(reader: JsonReader): IconResponse {
    reader.beginObject()
    var name_: String? = null
    var color: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name_ = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> color = colorAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, name "star" alone gives IconResponse("star", null), while color "red" alone
    // throws for the missing name.
    return IconResponse(
        name = name_ ?: throw Util.missingProperty("name", "name", reader),
        color = color
    )
  }

  override fun toJson(writer: JsonWriter, value_: IconResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("IconResponse").append(')')
  }
}
