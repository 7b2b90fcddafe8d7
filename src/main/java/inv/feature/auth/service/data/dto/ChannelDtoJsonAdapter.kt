package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2
import util.ListHashHelper

class ChannelDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChannelDto>() {
  /**
   * Branch 0 is type and 1 is data, matching this order.
   */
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
        // A null type fails immediately; a missing one fails after endObject.
        0 -> type = stringAdapter.fromJson(reader) ?:
            throw c_2.n("type", "type", reader)
        // data stays null when the key is absent or its value is null.
        1 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicated key overwrites the earlier value, so the last occurrence wins.
    return ChannelDto(
        type = type ?: throw c_2.h("type", "type", reader),
        data = data
    )
  }

  override fun toJson(writer: l_2, value_: ChannelDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("type")
    stringAdapter.toJson(writer, value_.type)
    writer.u("data")
    dataAdapter.toJson(writer, value_.data)
    writer.r()
  }

  override fun toString(): String = ListHashHelper.decode(32, "GeneratedJsonAdapter(ChannelDto)")
}
