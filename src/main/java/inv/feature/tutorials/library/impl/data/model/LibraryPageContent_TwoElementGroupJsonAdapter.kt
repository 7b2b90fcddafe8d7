/*
 * Converts LibraryPageContent.TwoElementGroup to and from a JSON object holding a single
 * "elements" array, with items handled by Moshi's LibraryElement adapter. The reading loop
 * tolerates any key order and extra keys, but requires "elements" to be present and non-null.
 * Writing always emits exactly that one key.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class LibraryPageContent_TwoElementGroupJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryPageContent.TwoElementGroup>() {
  /**
   * "elements" is the only known name and maps to branch 0 below; everything else yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("elements")

  /**
   * The list type is built from MutableList plus LibraryElement, so Moshi resolves its collection
   * adapter around the element adapter.
   */
  private val elementsAdapter: JsonAdapter<List<LibraryElement>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, LibraryElement::class.java),
      emptySet(), "elements")

  override fun toString(): String =
      ListHashHelper.buildString(56, "GeneratedJsonAdapter(LibraryPageContent.TwoElementGroup)")

  override fun fromJson(reader: JsonReader): LibraryPageContent.TwoElementGroup {
    // Null here means the key has not been read yet.
    var elements: List<LibraryElement>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails at once with the field name and reader path, instead of being
          // treated as missing.
          elements = elementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elements",
              "elements", reader)
        }
        -1 -> {
          // The name and then its value must both be skipped to keep the reader aligned on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closing the object before the missing check means the reader path in any error points after
    // the whole object.
    reader.endObject()
    return LibraryPageContent.TwoElementGroup(
        elements = elements ?: throw Util.missingProperty("elements", "elements", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LibraryPageContent.TwoElementGroup?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("elements")
    elementsAdapter.toJson(writer, value_.elements)
    writer.endObject()
  }
}
