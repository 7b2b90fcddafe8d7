/*
 * Converts a DisclaimerSection to and from JSON with the keys id, type, content and container,
 * passing each value to a Moshi adapter built in the constructor. fromJson accepts the keys in any
 * order and skips unknown ones. It builds the section only after endObject, so each of the four
 * keys must appear with a non-null value. The data property travels under the JSON key content,
 * which is why the error calls pass both data_ and content. toJson writes the four keys back in a
 * fixed order.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import x41.CompositeContainer

class DisclaimerSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DisclaimerSection>() {
  val options: JsonReader.Options =
    JsonReader.Options.of("id", "type", "content", "container")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "type")

  val contentAdapter: JsonAdapter<DisclaimerContent> =
    moshi.adapter(DisclaimerContent::class.java, emptySet(), "data")

  /**
   * The wildcard type lets one adapter handle a CompositeContainer with any element type, matching
   * the star-projected property.
   */
  val containerAdapter: JsonAdapter<CompositeContainer<*>> =
    moshi.adapter(
      Types.newParameterizedType(
        CompositeContainer::class.java,
        Types.subtypeOf(Any::class.java),
      ),
      emptySet(),
      "container",
    )

  override fun fromJson(reader: JsonReader): DisclaimerSection {
    var id: Int? = null
    var type: String? = null
    var data_: DisclaimerContent? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "id",
            "id",
            reader,
          )
        }

        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "type",
            "type",
            reader,
          )
        }

        2 -> {
          // An explicit null throws here through unexpectedNull; an absent key instead reaches
          // missingProperty below.
          data_ = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "data_",
            "content",
            reader,
          )
        }

        3 -> {
          container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "container",
            "container",
            reader,
          )
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis throw fires only for a key that never appeared, since explicit nulls were already
    // rejected inside the loop.
    return DisclaimerSection(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      type = type ?: throw Util.missingProperty("type", "type", reader),
      data = data_ ?: throw Util.missingProperty("data_", "content", reader),
      container = container ?: throw Util.missingProperty(
        "container",
        "container",
        reader,
      ),
    )
  }

  override fun toJson(writer: JsonWriter, value_: DisclaimerSection?) {
    // This adapter accepts only non-null values; callers that need null support wrap it with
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

  override fun toString(): String = "GeneratedJsonAdapter(DisclaimerSection)"
}
