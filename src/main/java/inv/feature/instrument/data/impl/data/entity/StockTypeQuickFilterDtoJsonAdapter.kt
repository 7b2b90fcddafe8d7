/*
 * Reads and writes a StockTypeQuickFilterDto as a JSON object with the keys "typeName" and
 * "title". Each field has its own String adapter from the Moshi instance. fromJson accepts a
 * missing or null typeName but rejects a missing or null title, and it skips any other key.
 */
package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class StockTypeQuickFilterDtoJsonAdapter(
  moshi: Moshi) : JsonAdapter<StockTypeQuickFilterDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("typeName", "title")

  private val typeNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "typeName")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): StockTypeQuickFilterDto {
    var typeName: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a JSON null leaves typeName as null, the same as an
        // absent key.
        0 -> typeName = typeNameAdapter.fromJson(reader)
        1 -> title = titleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"title":"ETF"} this returns typeName = null and title = "ETF". Without a title it
    // throws once the object has been closed.
    return StockTypeQuickFilterDto(
      typeName = typeName,
      title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StockTypeQuickFilterDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("typeName")
    typeNameAdapter.toJson(writer, value_.typeName)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StockTypeQuickFilterDto)"
}
