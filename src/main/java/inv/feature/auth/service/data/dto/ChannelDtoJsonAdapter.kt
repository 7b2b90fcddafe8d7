/*
 * Converts ChannelDto to and from a JSON object with a required "type" string and an optional
 * "data" object. Names are matched against optionNames by index. "data" goes to the nested
 * ChannelDto.Data adapter supplied by Moshi, which enforces that object's own required field. Any
 * other key is skipped with its value. Writing emits both keys and writes a null data as a JSON
 * null.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class ChannelDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChannelDto>() {
  private val optionNames: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val dataAdapter: JsonAdapter<ChannelDto.Data?> = moshi.adapter(ChannelDto.Data::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): ChannelDto {
    var type: String? = null
    var data: ChannelDto.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        // A present but null "type" fails here with unexpectedNull. An absent one fails after the
        // loop with missingProperty.
        0 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        1 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChannelDto(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChannelDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(32, "GeneratedJsonAdapter(ChannelDto)")
}
