/*
 * Converts PublicationTitleSection to and from JSON. It hands the content object to a
 * PublicationTitleContent adapter and the container object to whatever adapter Moshi supplies for
 * CompositeContainer of any element type. All four keys must be present and non-null when reading.
 * The JSON key content maps to the Kotlin property data, which is why the error calls pair the
 * name data_ with content.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.Types.subtypeOf

class PublicationTitleSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublicationTitleSection>() {
  /**
   * The branch indexes in fromJson follow this order: id is 0, type is 1, content is 2 and
   * container is 3.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  val contentAdapter: JsonAdapter<PublicationTitleContent> =
      moshi.adapter(PublicationTitleContent::class.java, emptySet(), "data")

  /**
   * The requested type is CompositeContainer<? extends Object>, matching the star projection on
   * the section's property. Moshi fails here, at construction, if it cannot supply an adapter for
   * that type.
   */
  val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(newParameterizedType(CompositeContainer::class.java,
      subtypeOf(Any::class.java)), emptySet(), "container")

  /**
   * A null value for any key throws unexpectedNull right away, and an absent key throws
   * missingProperty after endObject, so a partial section is never returned. For example, an
   * object with id, type and content but no container fails on the last check.
   */
  override fun fromJson(reader: JsonReader): PublicationTitleSection {
    var id: Int? = null
    var type: String? = null
    var content: PublicationTitleContent? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        2 -> {
          content = contentAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "content",
              reader)
        }
        3 -> {
          container = containerAdapter.fromJson(reader) ?: throw unexpectedNull("container",
              "container", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublicationTitleSection(
        id = id?: throw missingProperty("id", "id", reader),
        type = type?: throw missingProperty("type", "type", reader),
        data = content ?: throw missingProperty("data_", "content", reader),
        container = container ?: throw missingProperty("container", "container", reader))
  }

  override fun toJson(writer: JsonWriter, value: PublicationTitleSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("content")
    contentAdapter.toJson(writer, value.data)
    writer.name("container")
    containerAdapter.toJson(writer, value.container)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PublicationTitleSection").append(')') }
}
