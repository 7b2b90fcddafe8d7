/*
 * Reads and writes CmsMarketSection.Data, the object stored under a section's "content" key. Its
 * only field sits under "data" and is handed to a DataWithTitle adapter taken from Moshi. Other
 * keys are skipped on read.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.market.main.composite.data.model.section.CmsMarketSection.Data
import inv.feature.market.main.composite.data.model.section.CmsMarketSection.DataWithTitle
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CmsMarketSection_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("data")

  @JvmField
  val dataWithTitleAdapter: JsonAdapter<DataWithTitle> =
      moshi.adapter<DataWithTitle>(DataWithTitle::class.java, emptySet(), "data")

  override fun toString(): String =
      buildString(43) { append("GeneratedJsonAdapter(CmsMarketSection.Data)") }

  /**
   * For example, {"data":{"title":"T"},"x":1} yields Data with title T. {} throws at the end as a
   * missing property data_, and {"data":null} throws at once as an unexpected null.
   */
  override fun fromJson(reader: JsonReader): Data {
    var data: DataWithTitle? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataWithTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Data(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Writes exactly one key, so any extra keys seen on read are lost on a round trip.
   */
  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataWithTitleAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
