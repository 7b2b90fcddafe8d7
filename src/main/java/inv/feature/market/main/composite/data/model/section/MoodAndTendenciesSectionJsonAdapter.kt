/*
 * Converts MoodAndTendenciesSection to and from JSON by walking its four keys. The constructor
 * asks Moshi once for an adapter per value type. fromJson gathers each key into a nullable local
 * and only checks that all four were seen after the object closes. toJson writes the same keys
 * through the same delegate adapters, so both directions agree on the key names.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonWriter
import app.composite.CompositeContainer
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoodAndTendenciesSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MoodAndTendenciesSection>() {
  /**
   * The order of this list sets the indexes that selectName returns below: id is 0 and container
   * is 3. Reordering it without changing the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id","type","content",
      "container")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val dataAdapter: JsonAdapter<MoodAndTendenciesSection.Data> =
      moshi.adapter(MoodAndTendenciesSection.Data::class.java, emptySet(), "data")

  /**
   * Types.subtypeOf(Any) builds the wildcard type that matches the star projection in
   * CompositeContainer<*>.
   */
  private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
      moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java,
      Types.subtypeOf(Any::class.java)), emptySet(), "container")

  override fun fromJson(reader: JsonReader): MoodAndTendenciesSection {
    var id: Int? = null
    var type: String? = null
    var content: MoodAndTendenciesSection.Data? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a key that is present fails at once with unexpectedNull. A key repeated
        // in the object simply overwrites the earlier value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        2 -> content = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content",
            reader)

        3 -> container = containerAdapter.fromJson(reader) ?:
        throw Util.unexpectedNull("container", "container", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together discard the unknown key and its whole value, including
          // any nested objects or arrays, so extra fields never stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after the whole object has been consumed. For example,
    // a section with no content key throws missingProperty instead of producing a partial object.
    return MoodAndTendenciesSection(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = content ?: throw Util.missingProperty("data_", "content", reader),
        container = container ?: throw Util.missingProperty("container", "container", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoodAndTendenciesSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the order id, type, content, container, whatever order they had
    // when read.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("content")
    dataAdapter.toJson(writer, value_.data)
    writer.name("container")
    containerAdapter.toJson(writer, value_.container)
    writer.endObject()
  }

  /**
   * The capacity 46 equals the length of the result: 21 for the prefix, 24 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MoodAndTendenciesSection").append(')') }
}
