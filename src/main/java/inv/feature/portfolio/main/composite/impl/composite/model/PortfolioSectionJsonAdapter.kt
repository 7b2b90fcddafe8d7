/*
 * Reads and writes PortfolioSection as a JSON object with four required keys: id, type, content
 * and container. Each key found is decoded by its own delegate adapter into a nullable local, and
 * unknown keys are skipped. After endObject every local must be set, or a missing-property
 * exception is thrown. The one renamed key is content, which fills the data property on read and
 * is written back from data under content.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import composite.CompositeContainer

class PortfolioSectionJsonAdapter(moshi: Moshi) : JsonAdapter<PortfolioSection>() {
  override fun toString(): String = "GeneratedJsonAdapter(" + "PortfolioSection" + ")"
  /**
   * Index order must match the when branches: 2 is content and 3 is container, so inserting a key
   * here shifts both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content",
      "container")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * The "data" argument names the Kotlin property, while the JSON key read and written for it is
   * content.
   */
  private val contentAdapter: JsonAdapter<AssetsContentData> =
      moshi.adapter(AssetsContentData::class.java, emptySet(), "data")

  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java,
      Types.subtypeOf(Any::class.java)), emptySet(), "container")

  @Suppress(
      "DEPRECATION_ERROR",
      "UNCHECKED_CAST",
  )
  override fun fromJson(reader: JsonReader): PortfolioSection {
    var id: Int? = null
    var type: String? = null
    var content: AssetsContentData? = null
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
          // Errors for this key name the property as data_ and the JSON key as content, so
          // messages show both forms.
          content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)

        }
        3 -> {
          container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container",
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
    return PortfolioSection(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = content ?: throw Util.missingProperty("data_", "content", reader),
        container = container ?: throw Util.missingProperty("container", "container", reader)
        )
  }

  @Suppress("DEPRECATION_ERROR", "UNCHECKED_CAST")
  override fun toJson(writer: JsonWriter, value_: PortfolioSection?) {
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

}
