/*
 * Reads and writes CmsMarketSection.DataWithTitle, the innermost object of the section content. It
 * holds one required "title" string, read by Moshi's String adapter.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.market.main.composite.data.model.section.CmsMarketSection.DataWithTitle
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CmsMarketSection_DataWithTitleJsonAdapter(moshi: Moshi) :
    JsonAdapter<DataWithTitle>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("title")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "title")

  override fun toString(): String =
      buildString(52) { append("GeneratedJsonAdapter(CmsMarketSection.DataWithTitle)") }

  override fun fromJson(reader: JsonReader): DataWithTitle {
    var title: String? = null
    reader.beginObject()
    // Only "title" is matched and other keys are skipped. If "title" appears twice, the last value
    // is kept.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // For example, {"title":"Hot"} gives title Hot. Both {} and {"title":null} throw: the first
    // after the object closes, the second as soon as the null is read.
    reader.endObject()
    return DataWithTitle(
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DataWithTitle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
