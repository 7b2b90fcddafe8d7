/*
 * Converts TextContentItemSection to and from a JSON object with the keys "id", "type", "content"
 * and "container". Delegate adapters for each value are taken from Moshi once in the constructor.
 * fromJson accepts the keys in any order, skips unknown ones, and builds the section only after
 * the object ends. toJson writes the keys in a fixed order and rejects a null section.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.Types.subtypeOf
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import x41.CompositeContainer

internal class TextContentItemSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<TextContentItemSection>() {
  /**
   * selectName gives each key its index in this list, which picks the when branch in fromJson:
   * "id" is 0, "type" 1, "content" 2 and "container" 3. Any other key gives -1.
   */
  private val options: Options = Options.of("id", "type", "content", "container")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val contentAdapter: JsonAdapter<TextContentItemContent> =
      moshi.adapter(TextContentItemContent::class.java, emptySet(), "data")

  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(newParameterizedType(CompositeContainer::class.java, subtypeOf(Any::class.java)), emptySet(),
      "container")

  public override fun fromJson(reader: JsonReader): TextContentItemSection = reader.let {
    var id: Int? = null
    var type: String? = null
    var content: TextContentItemContent? = null
    var container: CompositeContainer<*>? = null
    it.beginObject()
    while (it.hasNext()) {
      // If a key appears twice, the second value replaces the first, because each branch simply
      // reassigns its local.
      when (it.selectName(options)) {
        0 -> id = idAdapter.fromJson(it) ?: throw unexpectedNull("id", "id", it)
        1 -> type = typeAdapter.fromJson(it) ?: throw unexpectedNull("type", "type", it)
        // The JSON key "content" becomes the data property, so the error names "data_" as the
        // property and "content" as the key.
        2 -> content = contentAdapter.fromJson(it) ?: throw unexpectedNull("data_", "content", it)
        3 -> container = containerAdapter.fromJson(it) ?: throw unexpectedNull("container", "container", it)
        -1 -> {
          // Unknown name, skip it.
          it.skipName()
          it.skipValue()
        }
      }
    }
    it.endObject()
    // Reached only after endObject. A local still null here means that key was absent from the
    // object, and missingProperty is thrown for the first such key in constructor order.
    TextContentItemSection(
        id = id ?: throw missingProperty("id", "id", it),
        type = type ?: throw missingProperty("type", "type", it),
        data = content ?: throw missingProperty("data_", "content", it),
        container = container ?: throw missingProperty("container", "container", it)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TextContentItemSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("content")
    contentAdapter.toJson(writer, value_.data)
    writer.name("container")
    containerAdapter.toJson(writer, value_.container)
    writer.endObject()
  }

  /**
   * The capacity 44 is 21 characters for the prefix, 22 for "TextContentItemSection" and 1 for
   * ")".
   */
  public override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("TextContentItemSection").append(')')
  }
}
