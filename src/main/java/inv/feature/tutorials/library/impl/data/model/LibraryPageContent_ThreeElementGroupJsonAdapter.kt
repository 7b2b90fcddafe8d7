/*
 * Converts LibraryPageContent.ThreeElementGroup to and from a JSON object with one "elements"
 * array, handing each list item to the LibraryElement adapter that Moshi supplies. fromJson
 * accepts keys in any order and skips unknown ones. It builds the group only after the object is
 * closed, so a null or absent "elements" fails with a JsonDataException.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class LibraryPageContent_ThreeElementGroupJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryPageContent.ThreeElementGroup>() {
  /**
   * selectName returns index 0 for "elements" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("elements")

  /**
   * Built once from a List<LibraryElement> type so every item goes through Moshi's registered
   * LibraryElement adapter.
   */
  private val elementsAdapter: JsonAdapter<List<LibraryElement>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, LibraryElement::class.java),
      emptySet(), "elements")

  override fun toString(): String =
      ListHashHelper.buildString(58, "GeneratedJsonAdapter(LibraryPageContent.ThreeElementGroup)")

  override fun fromJson(reader: JsonReader): LibraryPageContent.ThreeElementGroup {
    // Stays null until the key is seen; the check after endObject turns absence into a
    // missing-property error.
    var elements: List<LibraryElement>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here rather than stored, so the later check fires
          // only when the key never appeared.
          elements = elementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elements",
              "elements", reader)
        }
        -1 -> {
          // The whole value of an unknown key is skipped, so {"elements":[],"x":{}} still yields a
          // group with an empty list.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LibraryPageContent.ThreeElementGroup(
        elements = elements ?: throw Util.missingProperty("elements", "elements", reader)
    )
  }

  /**
   * Only a non-null group can be written; nullable values must go through nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: LibraryPageContent.ThreeElementGroup?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("elements")
    elementsAdapter.toJson(writer, value_.elements)
    writer.endObject()
  }
}
