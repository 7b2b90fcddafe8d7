/*
 * Reads and writes a VideoContentItemSection as a JSON object with the keys id, type, content and
 * container, passing each value to a sub-adapter that Moshi supplies when the adapter is
 * constructed. fromJson walks the object once, matches each key by its index in the options table,
 * keeps each value in a local and skips unknown keys. After endObject it checks that all four keys
 * appeared before it builds the section. toJson writes the same four keys in a fixed order and
 * refuses a null value.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import container.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoContentItemSectionJsonAdapter(moshi: Moshi): JsonAdapter<VideoContentItemSection>() {
  /**
   * The order of these strings sets the indexes that selectName returns: 0 is id, 1 is type, 2 is
   * content and 3 is container. Reordering them without changing the when branches would send
   * values to the wrong adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
      "content", "container")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val contentAdapter: JsonAdapter<VideoContentItemContent> = moshi.adapter(VideoContentItemContent::class.java,
      emptySet(), "data")

  /**
   * The type is built with Types as CompositeContainer<out Any>, so Moshi looks up an adapter for
   * that parameterized wildcard form rather than for the raw class.
   */
  private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)), emptySet(), "container")

  override fun fromJson(reader: JsonReader): VideoContentItemSection {
    reader.beginObject()
    var id: Int? = null
    var type: String? = null
    var content: VideoContentItemContent? = null
    var container: CompositeContainer<*>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a known key throws here. A key that is missing entirely is
          // caught separately, after the loop.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> {
          content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
        }
        3 -> {
          container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value have to be consumed. Otherwise the next selectName would
          // read the value as if it were a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read is kept. A key that never appeared throws here,
    // with the reader's path in the error.
    val id_: Int? = id ?: throw Util.missingProperty("id", "id", reader)
    val type_: String? = type ?: throw Util.missingProperty("type", "type", reader)
    val content_: VideoContentItemContent? = content ?: throw Util.missingProperty("data_", "content", reader)
    val container_: CompositeContainer<*>? = container ?: throw Util.missingProperty("container", "container", reader)
    return VideoContentItemSection(
      id = id_!!,
      type = type_!!,
      content_!!,
      container = container_!!
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoContentItemSection?) {
    // Null is not written as JSON null; a caller who needs null support wraps this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("content")
    contentAdapter.toJson(writer, value_.data)
    writer.name("container")
    containerAdapter.toJson(writer, value_.container)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"VideoContentItemSection"})"
}
