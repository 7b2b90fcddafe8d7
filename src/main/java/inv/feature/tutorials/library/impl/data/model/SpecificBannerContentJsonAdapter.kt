/*
 * Converts SpecificBannerContent to and from a JSON object holding "contentId" and "isClosable",
 * and both keys are required. fromJson uses Moshi's primitive int and boolean adapters. It keeps
 * each field as a nullable local so that presence can be tracked, and after endObject it throws if
 * either key never appeared. toJson always writes both keys.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class SpecificBannerContentJsonAdapter(moshi: Moshi) : JsonAdapter<SpecificBannerContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentId", "isClosable")

  /**
   * javaPrimitiveType gives the primitive int class, so Moshi returns its built-in int adapter,
   * which rejects fractional numbers such as 1.5.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "contentId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "isClosable")

  override fun toString(): String =
      ListHashHelper.buildString(43, "GeneratedJsonAdapter(SpecificBannerContent)")

  override fun fromJson(reader: JsonReader): SpecificBannerContent {
    // Nullable locals tell a key that has not been seen yet apart from a real 0 or false.
    var contentId: Int? = null
    var isClosable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for contentId fails immediately instead of counting as absent.
          contentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId", "contentId",
              reader)
        }
        1 -> {
          isClosable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isClosable",
              "isClosable", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"contentId":7} fails because isClosable is missing, while
    // {"contentId":7,"isClosable":false,"extra":1} yields id 7, not closable.
    return SpecificBannerContent(
        contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
        isClosable = isClosable ?: throw Util.missingProperty("isClosable", "isClosable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SpecificBannerContent?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both fields are primitives, so the object always carries both keys with concrete values.
    writer.beginObject()
    writer.name("contentId")
    intAdapter.toJson(writer, value_.contentId)
    writer.name("isClosable")
    booleanAdapter.toJson(writer, value_.isClosable)
    writer.endObject()
  }
}
