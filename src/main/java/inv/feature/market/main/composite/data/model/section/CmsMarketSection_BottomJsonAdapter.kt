/*
 * Reads and writes CmsMarketSection.Bottom as JSON through Moshi. The constructor asks the given
 * Moshi for one delegate adapter per field type. fromJson walks the object's keys, passes each
 * known value to its delegate and builds Bottom only once the object is closed, while toJson
 * writes the four keys in a fixed order. All four fields are required and non-null in both
 * directions.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.market.main.composite.data.model.section.CmsMarketSection.Bottom
import inv.feature.market.main.composite.data.model.section.CmsMarketSection.Data
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import composite.CompositeContainer

class CmsMarketSection_BottomJsonAdapter(moshi: Moshi) : JsonAdapter<Bottom>() {
  /**
   * The order of keys here fixes the indexes selectName returns, from id at 0 to container at 3,
   * so reordering them means renumbering the when branches in fromJson.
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

  /**
   * Requested as CompositeContainer with a wildcard argument to match the CompositeContainer<*>
   * property, so the Moshi instance must be able to supply an adapter for that type.
   */
  @JvmField
  val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter<CompositeContainer<*>>(Types.newParameterizedType(CompositeContainer::class.java,
      Types.subtypeOf(Any::class.java)), emptySet(), "container")

  override fun toString(): String =
      buildString(45) { append("GeneratedJsonAdapter(CmsMarketSection.Bottom)") }

  override fun fromJson(reader: JsonReader): Bottom {
    var id: Int? = null
    var type: String? = null
    var data: Data? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value. Unknown keys such as "extra" are skipped, name
    // and value, so they never fail the read.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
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
    // Absence is checked only here, after the whole object is consumed. For example, an object
    // with only id and type fails on content, which is reported as property data_ at key content.
    return Bottom(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data ?: throw Util.missingProperty("data_", "content", reader),
        container = container ?: throw Util.missingProperty("container", "container", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Bottom?) {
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
