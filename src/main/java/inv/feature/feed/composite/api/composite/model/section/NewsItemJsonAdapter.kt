/*
 * Maps NewsItem to and from a JSON object with the names publicationId, link, publicationDate and
 * title. Two child adapters cover all four fields. One string adapter serves publicationId and
 * link, and one Text adapter serves publicationDate and title. fromJson fills nullable locals
 * while scanning names and skips unknown ones. It builds the item only after endObject, so one
 * missing or null field fails the whole item.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class NewsItemJsonAdapter(moshi: Moshi) : JsonAdapter<NewsItem>() {
  /**
   * The position in this list gives the selectName index (0 to 3) that fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("publicationId", "link",
      "publicationDate", "title")

  /**
   * This adapter also reads and writes link, even though the field name passed when requesting it
   * is publicationId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publicationId")

  private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(),
      "publicationDate")

  public override fun fromJson(reader: JsonReader): NewsItem {
    var publicationId: String? = null
    var link: String? = null
    var publicationDate: Text? = null
    var title: Text? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is rejected here, while a name that never appears is caught later by
          // missingProperty.
          publicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "publicationId", "publicationId", reader)
        }
        1 -> {
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
              reader)
        }
        2 -> {
          publicationDate = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "publicationDate", "publicationDate", reader)
        }
        3 -> {
          title = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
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
    // Example: {"publicationId":"a","link":"b","title":{}} has no publicationDate and throws at
    // this step.
    return NewsItem(
      publicationId = publicationId ?: throw Util.missingProperty("publicationId",
          "publicationId", reader),
      link = link ?: throw Util.missingProperty("link", "link", reader),
      publicationDate = publicationDate ?: throw Util.missingProperty("publicationDate",
          "publicationDate", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: NewsItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in declaration order, using the same two adapters that reading uses.
    writer.beginObject()
    writer.name("publicationId")
    stringAdapter.toJson(writer, value.publicationId)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("publicationDate")
    textAdapter.toJson(writer, value.publicationDate)
    writer.name("title")
    textAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("NewsItem").append(')')
  }
}
