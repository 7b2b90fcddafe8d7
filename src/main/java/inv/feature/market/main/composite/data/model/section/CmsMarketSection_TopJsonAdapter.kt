/*
 * Reads and writes CmsMarketSection.Top as JSON through Moshi, with the same keys, delegate
 * adapters and checks as the Bottom adapter, so the two section types share one JSON form apart
 * from the class built. Delegates are fetched once in the constructor. fromJson fills four
 * nullable locals from known keys and builds Top after endObject, and toJson writes id, type,
 * content and container in that order.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.market.main.composite.data.model.section.CmsMarketSection.Data
import inv.feature.market.main.composite.data.model.section.CmsMarketSection.Top
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import composite.CompositeContainer

class CmsMarketSection_TopJsonAdapter(moshi: Moshi) : JsonAdapter<Top>() {
  /**
   * Positions in this list are the selectName results 0 to 3 matched in fromJson, so the list and
   * the when branches must change together.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

  @JvmField
  val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "type")

  @JvmField
  val dataAdapter: JsonAdapter<Data> = moshi.adapter<Data>(Data::class.java, emptySet(), "data")

  @JvmField
  val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter<CompositeContainer<*>>(Types.newParameterizedType(CompositeContainer::class.java,
      Types.subtypeOf(Any::class.java)), emptySet(), "container")

  override fun toString(): String =
      buildString(42) { append("GeneratedJsonAdapter(CmsMarketSection.Top)") }

  override fun fromJson(reader: JsonReader): Top {
    var id: Int? = null
    var type: String? = null
    var data: Data? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options. skipName and then skipValue drop the pair,
      // so unknown fields never fail the read.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // Errors name the property data_ and the JSON key content, since the data property is read
        // from "content".
        2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content",
                reader)
        3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container",
                "container", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here. For example, {"id":3,"type":"t"} gets past the loop and
    // then throws for data_ at content.
    return Top(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data ?: throw Util.missingProperty("data_", "content", reader),
        container = container ?: throw Util.missingProperty("container", "container", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Top?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("content")
    dataAdapter.toJson(writer, value_.data)
    writer.name("container")
    containerAdapter.toJson(writer, value_.container)
    writer.endObject()
  }
}
