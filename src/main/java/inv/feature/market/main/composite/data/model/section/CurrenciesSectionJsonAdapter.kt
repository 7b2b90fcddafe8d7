/*
 * Converts a currencies section between a JSON object and CurrenciesSection, using adapters
 * fetched once from the Moshi instance at construction. fromJson reads the object's keys in any
 * order and holds each value in a nullable local. It builds the section only after the closing
 * brace, so a missing or null required field fails with a JsonDataException that names the reader
 * path. toJson writes the same four keys back in a fixed order, with the property data stored
 * under the key "content".
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import composite.CompositeContainer

class CurrenciesSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrenciesSection>() {
  /**
   * Each name's index here is its branch number in fromJson's when. Reordering these names without
   * renumbering the branches would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content",
      "container")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "id")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val dataAdapter: JsonAdapter<CurrenciesSection.Data> =
      moshi.adapter(CurrenciesSection.Data::class.java, emptySet(), "data")

  /**
   * Requested as CompositeContainer<? extends Object>, so whichever adapter Moshi has registered
   * for that type reads and writes the container.
   */
  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java,
        Types.subtypeOf(Any::class.java)), emptySet(), "container")

  override fun fromJson(reader: JsonReader): CurrenciesSection {
    var id: Int? = null
    var type: String? = null
    var data_: CurrenciesSection.Data? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not listed in options. A duplicate key is read again and
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "content", reader)
        3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "container", "container", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so an absent key is reported here rather than during the
    // loop. For example, an object with only "id" and "type" fails on the data check, which
    // reports JSON name "content".
    return CurrenciesSection(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data_ ?: throw Util.missingProperty("data_", "content", reader),
        container = container ?: throw Util.missingProperty("container", "container", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CurrenciesSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("content")
    dataAdapter.toJson(writer, value_.data)
    writer.name("container")
    containerAdapter.toJson(writer, value_.container)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(")
    append("CurrenciesSection")
    append(')')
  }
}
