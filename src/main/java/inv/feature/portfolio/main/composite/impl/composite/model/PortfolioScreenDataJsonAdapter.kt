/*
 * Maps a JSON object to PortfolioScreenData and back, and requires neither key. Unlike the section
 * adapters, fromJson never throws for a missing or null value. Both locals start null, a JSON null
 * stores null, and an absent key leaves null, so {} yields PortfolioScreenData(null, null). toJson
 * writes socketUrl and then namespace.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class PortfolioScreenDataJsonAdapter(moshi: Moshi) : JsonAdapter<PortfolioScreenData>() {
  override fun toString(): String = "GeneratedJsonAdapter(" + "PortfolioScreenData" + ")"
  private val options: JsonReader.Options = JsonReader.Options.of("socketUrl", "namespace")

  /**
   * One nullable string adapter serves both keys; the "socketUrl" argument does not limit it to
   * that key, and namespace is read and written through it too.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "socketUrl")

  @Suppress(
      "DEPRECATION_ERROR",
      "UNCHECKED_CAST",
  )
  override fun fromJson(reader: JsonReader): PortfolioScreenData {
    var socketUrl: String? = null
    var namespace: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          socketUrl = stringAdapter.fromJson(reader)

        }
        1 -> {
          namespace = stringAdapter.fromJson(reader)

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PortfolioScreenData(
        socketUrl = socketUrl,
        namespace = namespace
        )
  }

  @Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")
  override fun toJson(writer: JsonWriter, value_: PortfolioScreenData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("socketUrl")
    stringAdapter.toJson(writer, value_.socketUrl)
    writer.name("namespace")
    stringAdapter.toJson(writer, value_.namespace)
    writer.endObject()
  }

}
