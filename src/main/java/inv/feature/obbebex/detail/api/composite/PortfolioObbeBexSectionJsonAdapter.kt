/*
 * Moshi adapter for PortfolioObbeBexSection. fromJson reads the four keys in any order into
 * nullable locals, skips unknown keys, and then builds the section, throwing if any key is absent
 * or null; the key content fills the data property. toJson writes the same four keys back. In both
 * directions every value goes through a sub-adapter fetched from the Moshi instance at
 * construction.
 */
package inv.feature.obbebex.detail.api.composite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection.Data
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import sections.CompositeContainer

internal class PortfolioObbeBexSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PortfolioObbeBexSection>() {
  /**
   * The position of each name here is the index selectName returns, so branches 0 to 3 in fromJson
   * must follow this order.
   */
  private val options: Options = Options.of("id", "type", "content", "container")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

  /**
   * The star projection is expressed as CompositeContainer parameterized with a wildcard subtype
   * of Any.
   */
  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java,
      Types.subtypeOf(Any::class.java)), emptySet(), "container")

  override fun fromJson(reader: JsonReader): PortfolioObbeBexSection {
    var id: Int? = null
    var type: String? = null
    var data_: Data? = null
    var container: CompositeContainer<*>? = null

    reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            id = intAdapter.fromJson(reader)
            // An explicit null throws unexpectedNull here, while an absent key only fails later
            // through missingProperty; for a duplicate key the last value wins.
            if (id == null) {
              throw Util.unexpectedNull("id", "id", reader)
            }
          }
          1 -> {
            type = stringAdapter.fromJson(reader)
            if (type == null) {
              throw Util.unexpectedNull("type", "type", reader)
            }
          }
          2 -> {
            data_ = dataAdapter.fromJson(reader)
            if (data_ == null) {
              throw Util.unexpectedNull("data_", "content", reader)
            }
          }
          3 -> {
            container = containerAdapter.fromJson(reader)
            if (container == null) {
              throw Util.unexpectedNull("container", "container", reader)
            }
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
    }
    // Example: an object with only id and type fails at data with a missing-property error naming
    // the JSON key content.
    return PortfolioObbeBexSection(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data_ ?: throw Util.missingProperty("data_", "content", reader),
        container = container ?: throw Util.missingProperty("container", "container", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PortfolioObbeBexSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      beginObject()
      // Keys are written in this fixed order regardless of the order they were read in.
      name("id")
      intAdapter.toJson(writer, value.id)
      name("type")
      stringAdapter.toJson(writer, value.type)
      name("content")
      dataAdapter.toJson(writer, value.data)
      name("container")
      containerAdapter.toJson(writer, value.container)
      endObject()
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(PortfolioObbeBexSection)"
}
