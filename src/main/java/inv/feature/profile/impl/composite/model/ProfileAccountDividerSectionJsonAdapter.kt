/*
 * Converts ProfileAccountDividerSection to and from JSON objects with the keys id, type and
 * container; there is no content key. Each field has a delegate adapter from the Moshi instance
 * given to the constructor. fromJson gathers the values in any key order and builds the section
 * after the object closes, and toJson writes the three keys in a fixed order.
 */
package inv.feature.profile.impl.composite.model

import app.composite.CompositeContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProfileAccountDividerSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<`inv`.feature.profile.`impl`.composite.`model`.ProfileAccountDividerSection>() {
  /**
   * Indices 0 to 2 must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "container")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)), emptySet(), "container")

  override fun fromJson(reader: JsonReader): ProfileAccountDividerSection? {
    var id: Int? = null
    var type: String? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> id =
            this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type =
            this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
        2 -> container =
            this.containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container",
                "container", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName, skipValue drops the unknown key's whole value, nested objects and
          // arrays included, for example "extra":{"a":1}. The loop then resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProfileAccountDividerSection(
        id = id ?: throw Util.missingProperty("id", "id", reader), 
        type = type ?: throw Util.missingProperty("type", "type", reader), 
        container = container ?: throw Util.missingProperty("container", "container", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProfileAccountDividerSection?): Unit {
    // A null section throws here, so callers that must write null wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("container")
    this.containerAdapter.toJson(writer, value_.container)
    writer.endObject()
  }

  /**
   * 50 is the exact length: 21 for the prefix, 28 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ProfileAccountDividerSection").append(')')
  }
}
