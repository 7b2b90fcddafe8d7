/*
 * Maps DisclaimerContent to and from a JSON object with the keys title, content, link and
 * linkName. Every property is nullable, so fromJson never throws for a missing or null key; an
 * absent key simply yields null. One nullable Text adapter is shared by the three Text fields, and
 * a nullable String adapter handles link.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter

class DisclaimerContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DisclaimerContent>() {
  val options: JsonReader.Options =
    JsonReader.Options.of("title", "content", "link", "linkName")

  val nullableTextAdapter: JsonAdapter<Text?> = moshi.adapter(Text::class.java, emptySet(), "title")

  val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "link")

  override fun fromJson(reader: JsonReader): DisclaimerContent {
    var title: Text? = null
    var content: Text? = null
    var link: String? = null
    var linkName: Text? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped; if a key repeats, the last value read wins.
      when (reader.selectName(options)) {
        0 -> title = nullableTextAdapter.fromJson(reader)
        1 -> content = nullableTextAdapter.fromJson(reader)
        2 -> link = nullableStringAdapter.fromJson(reader)
        3 -> linkName = nullableTextAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DisclaimerContent(
      title = title,
      content = content,
      link = link,
      linkName = linkName,
    )
  }

  override fun toJson(writer: JsonWriter, value_: DisclaimerContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether null fields appear in the output depends on the writer: Moshi's JsonWriter omits
    // null-valued names unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("title")
    nullableTextAdapter.toJson(writer, value_.title)
    writer.name("content")
    nullableTextAdapter.toJson(writer, value_.content)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("linkName")
    nullableTextAdapter.toJson(writer, value_.linkName)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DisclaimerContent)"
}
