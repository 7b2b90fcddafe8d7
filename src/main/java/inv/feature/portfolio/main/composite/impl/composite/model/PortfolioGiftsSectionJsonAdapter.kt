/*
 * Converts between JSON objects and PortfolioGiftsSection values with Moshi, and requires the keys
 * id, type and container. The reader takes the object's keys in any order and matches each one by
 * position against options. It hands each value to the matching delegate adapter held in a field,
 * and builds the section only after endObject, so a missing key is reported once the whole object
 * has been read. Writing goes the other way and emits the three keys in a fixed order through the
 * same delegates.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import composite.CompositeContainer

class PortfolioGiftsSectionJsonAdapter(moshi: Moshi) : JsonAdapter<PortfolioGiftsSection>() {
  override fun toString(): String = "GeneratedJsonAdapter(" + "PortfolioGiftsSection" + ")"
  /**
   * Positions here are the indices that selectName returns, so the when branches 0, 1 and 2 must
   * keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "container")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Moshi resolves the wildcard CompositeContainer type once, when this adapter is built, so the
   * Moshi instance must be able to supply an adapter for it.
   */
  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java,
      Types.subtypeOf(Any::class.java)), emptySet(), "container")

  @Suppress(
      "DEPRECATION_ERROR",
      "UNCHECKED_CAST",
  )
  override fun fromJson(reader: JsonReader): PortfolioGiftsSection {
    var id: Int? = null
    var type: String? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

        }
        2 -> {
          container =
              containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container",
              reader)

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null and fails here, while a key repeated in the input keeps
    // its last value.
    return PortfolioGiftsSection(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        container = container ?: throw Util.missingProperty("container", "container", reader)
        )
  }

  @Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")
  override fun toJson(writer: JsonWriter, value_: PortfolioGiftsSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("container")
    containerAdapter.toJson(writer, value_.container)
    writer.endObject()
  }

}
