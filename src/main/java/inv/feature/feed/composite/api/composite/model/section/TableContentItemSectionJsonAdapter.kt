/*
 * Maps TableContentItemSection to and from a JSON object with the keys "id", "type", "content" and
 * "container". The value of each key is handled by a delegate adapter that is resolved once from
 * Moshi when the adapter is built. fromJson fills nullable locals as the keys arrive and builds
 * the section only once the object is closed. toJson emits the four keys in a fixed order.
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

internal class TableContentItemSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<TableContentItemSection>() {
  /**
   * The order of these keys sets the index that selectName returns: "id" is 0, "type" 1, "content"
   * 2 and "container" 3, matching the when branches below. Any other key gives -1.
   */
  private val options: Options = Options.of("id", "type", "content", "container")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val contentAdapter: JsonAdapter<TableContentItemContent> =
      moshi.adapter(TableContentItemContent::class.java, emptySet(), "data")

  /**
   * The wildcard `? extends Object` argument makes this the Java type for CompositeContainer<*>,
   * the declared type of the container property.
   */
  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(newParameterizedType(CompositeContainer::class.java, subtypeOf(Any::class.java)), emptySet(),
      "container")

  public override fun fromJson(reader: JsonReader): TableContentItemSection = reader.let {
    var id: Int? = null
    var type: String? = null
    var content: TableContentItemContent? = null
    var container: CompositeContainer<*>? = null
    it.beginObject()
    while (it.hasNext()) {
      when (it.selectName(options)) {
        0 -> id = idAdapter.fromJson(it) ?: throw unexpectedNull("id", "id", it)
        1 -> type = typeAdapter.fromJson(it) ?: throw unexpectedNull("type", "type", it)
        // The "content" key fills the data property, which is why the error names "data_" as the
        // property and "content" as the JSON key.
        2 -> content = contentAdapter.fromJson(it) ?: throw unexpectedNull("data_", "content", it)
        3 -> container = containerAdapter.fromJson(it) ?: throw unexpectedNull("container", "container", it)
        -1 -> {
          // Unknown name, skip it.
          it.skipName()
          // skipName drops the unmatched key and skipValue drops its entire value, even a nested
          // object or array, so the reader stays aligned on the next key.
          it.skipValue()
        }
      }
    }
    it.endObject()
    // Any local still null here means its key never appeared, so missingProperty is thrown. A key
    // that was present with a null value already failed inside the loop.
    TableContentItemSection(
        id = id ?: throw missingProperty("id", "id", it),
        type = type ?: throw missingProperty("type", "type", it),
        data = content ?: throw missingProperty("data_", "content", it),
        container = container ?: throw missingProperty("container", "container", it)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TableContentItemSection?) {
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
   * The capacity 45 is 21 characters for the prefix, 23 for "TableContentItemSection" and 1 for
   * ")".
   */
  public override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("TableContentItemSection").append(')')
  }
}
