/*
 * Converts a ChipsSection to and from a JSON object with the keys id, type, content and container.
 * Each value goes through a Moshi adapter created when this adapter is constructed: Int, String,
 * ChipsContent, and a CompositeContainer of any element type. fromJson collects the keys in any
 * order into local nullable variables. It builds the section only after the object closes, so
 * every key must be present and non-null. toJson writes the same four keys back in a fixed order.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import x41.CompositeContainer

class ChipsSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChipsSection>() {
  /**
   * The position of each name in this list is the branch number matched in fromJson, so reordering
   * the list means renumbering the when branches.
   */
  val options: JsonReader.Options =
    JsonReader.Options.of("id", "type", "content", "container")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "type")

  val contentAdapter: JsonAdapter<ChipsContent> =
    moshi.adapter(ChipsContent::class.java, emptySet(), "data")

  /**
   * Requested as CompositeContainer<? extends Object> so that one adapter serves containers of any
   * element type.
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

  override fun fromJson(reader: JsonReader): ChipsSection {
    var id: Int? = null
    var type: String? = null
    var data_: ChipsContent? = null
    var container: CompositeContainer<*>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key that is not in options; a repeated key simply overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here through unexpectedNull, separately from an
          // absent key, which is only detected after the loop.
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
    return ChipsSection(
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

  override fun toJson(writer: JsonWriter, value_: ChipsSection?) {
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

  override fun toString(): String = "GeneratedJsonAdapter(ChipsSection)"
}
