/*
 * Converts ProfileAccountCheckableSection to and from JSON objects with the keys id, type, content
 * and container. Each field is read and written by its own delegate adapter, taken from the Moshi
 * instance passed to the constructor. fromJson collects values into nullable locals and builds the
 * section only after the closing brace, so the keys can come in any order, while toJson always
 * writes them in one fixed order.
 */
package inv.feature.profile.impl.composite.model

import app.composite.CompositeContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProfileAccountCheckableSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<`inv`.feature.profile.`impl`.composite.`model`.ProfileAccountCheckableSection>() {
  /**
   * Index order here must match the when branches in fromJson: 0 id, 1 type, 2 content, 3
   * container.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * The property is named "data" while its JSON key is "content", and the error calls below name
   * both.
   */
  private val contentAdapter: JsonAdapter<ProfileAccountCheckableContent> =
      moshi.adapter(ProfileAccountCheckableContent::class.java, emptySet(), "data")

  /**
   * Asks for CompositeContainer with a wildcard type argument, matching the CompositeContainer<*>
   * property type.
   */
  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)), emptySet(), "container")

  override fun fromJson(reader: JsonReader): ProfileAccountCheckableSection? {
    var id: Int? = null
    var type: String? = null
    var data_: ProfileAccountCheckableContent? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit null throws unexpectedNull,
      // naming both the property and the key, for example data_ and content.
      when (reader.selectName(this.options)) {
        0 -> id =
            this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type =
            this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
        2 -> data_ =
            this.contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
        3 -> container =
            this.containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container",
                "container", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object fails here. For example, {"id":1,"type":"x","content":{}} has
    // no container, so missingProperty is thrown for container.
    return ProfileAccountCheckableSection(
        id = id ?: throw Util.missingProperty("id", "id", reader), 
        type = type ?: throw Util.missingProperty("type", "type", reader), 
        data = data_ ?: throw Util.missingProperty("data_", "content", reader), 
        container = container ?: throw Util.missingProperty("container", "container", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProfileAccountCheckableSection?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("content")
    this.contentAdapter.toJson(writer, value_.data)
    writer.name("container")
    this.containerAdapter.toJson(writer, value_.container)
    writer.endObject()
  }

  /**
   * The capacity of 52 is the exact length: 21 characters for the prefix, 30 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ProfileAccountCheckableSection").append(')')
  }
}
