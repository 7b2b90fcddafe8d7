/*
 * Converts OrderAccountSection to and from a JSON object with the keys id, type, content and
 * container. Each value goes through an adapter that the Moshi instance supplies at construction.
 * fromJson collects the fields in any order, skips unknown keys, and builds the section only after
 * the object closes. toJson writes the four keys in a fixed order.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [OrderAccountSection].
 */
internal class OrderAccountSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderAccountSection>() {
  /**
   * Indices 0–3 follow this order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content",
      "container")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val dataAdapter: JsonAdapter<OrderAccountSection.Data> =
      moshi.adapter(OrderAccountSection.Data::class.java, emptySet(), "data")

  /**
   * The star-projected CompositeContainer<*> is requested as CompositeContainer<? extends Object>,
   * so the Moshi instance needs an adapter for that parameterized type.
   */
  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java,
      Types.subtypeOf(Any::class.java)), emptySet(), "container")

  /**
   * No field has a default. An explicit JSON null throws unexpectedNull as soon as it is read, and
   * a key absent from the object throws missingProperty after endObject. A repeated key overwrites
   * the earlier value.
   */
  override fun fromJson(reader: JsonReader): OrderAccountSection {
    var id: Int? = null
    var type: String? = null
    var data_: OrderAccountSection.Data? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // Errors name the property data_ and the JSON key content, because the Kotlin property
        // data is stored under "content".
        2 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "content", reader)
        3 -> container = containerAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("container", "container", reader)
      }
    }
    reader.endObject()
    return OrderAccountSection(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data_ ?: throw Util.missingProperty("data_", "content", reader),
        container = container ?: throw Util.missingProperty("container", "container", reader)
    )
  }

  /**
   * Throws on null instead of writing JSON null; data goes out under "content", mirroring
   * fromJson.
   */
  override fun toJson(writer: JsonWriter, value: OrderAccountSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("content")
    dataAdapter.toJson(writer, value.data)
    writer.name("container")
    containerAdapter.toJson(writer, value.container)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact result length: 21 characters of prefix, 19 of class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrderAccountSection").append(')')
    }
}
