/*
 * Reads and writes OrderBottomsheetSection as a JSON object with Moshi. fromJson walks the object
 * key by key, hands each known key to its child adapter and skips unknown keys. It builds the
 * section only after endObject. All four properties are required, so a null or missing value
 * throws, and toJson writes the four keys in fixed order.
 */
package inv.feature.melmero.impl.presentation.sections.ordermargintest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class OrderBottomsheetSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderBottomsheetSection>() {
  /**
   * Index order is the branch order in fromJson: id 0, type 1, content 2, container 3, so
   * reordering these names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content",
      "container")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val dataAdapter: JsonAdapter<OrderBottomsheetSection.Data> =
      moshi.adapter(OrderBottomsheetSection.Data::class.java, emptySet(),
      "data")

  /**
   * Requests CompositeContainer with a wildcard argument, so one adapter reads a container
   * whatever its type argument.
   */
  private val compositeContainerOfAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java,
      Types.subtypeOf(Any::class.java)), emptySet(), "container")


  /**
   * Example: with keys id, type, content, container and an extra key, all four locals are set, the
   * extra key is skipped and a section is returned; without container, missingProperty is thrown
   * only after the whole object is consumed.
   */
  override fun fromJson(reader: JsonReader): OrderBottomsheetSection {
    var id: Int? = null
    var type: String? = null
    var data_: OrderBottomsheetSection.Data? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present key with a JSON null throws unexpectedNull at once, while an absent key is
          // caught only when the section is built.
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }

        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }

        2 -> {
          // Errors name the Kotlin local data_ together with the JSON key content.
          data_ = dataAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "content", reader)
        }

        3 -> {
          container = compositeContainerOfAdapter.fromJson(reader) ?: throw unexpectedNull("container", "container", reader)
        }

        -1 -> {
          // -1 means the name matched no option; the name and the value must both be skipped to
          // keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    return OrderBottomsheetSection(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        data = data_ ?: throw missingProperty("data_", "content", reader),
        container = container ?: throw missingProperty("container", "container", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderBottomsheetSection?) {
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
    // Container is taken from containerType, which returns the container property.
    compositeContainerOfAdapter.toJson(writer, value_.containerType)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(OrderBottomsheetSection)"
}
