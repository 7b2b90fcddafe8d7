/*
 * Converts NewsCarouselSectionContent to and from a JSON object that holds one "news" array.
 * Reading walks the object's names and hands the array to a list adapter built once from the
 * shared Moshi instance. Every other name is skipped. Writing emits that single field through the
 * same list adapter, so both directions agree on the element format.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class NewsCarouselSectionContentJsonAdapter(moshi: Moshi) :
  JsonAdapter<NewsCarouselSectionContent>() {
  /**
   * selectName returns 0 for "news" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("news")

  private val newsAdapter: JsonAdapter<List<NewsItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewsItem::class.java),
      emptySet(), "news")

  public override fun fromJson(reader: JsonReader): NewsCarouselSectionContent {
    var news: List<NewsItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "news" fails here at once, before the object is closed.
          news = newsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("news", "news",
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
    // Throws when the object never had a "news" name, for example {} or {"other":1}.
    return NewsCarouselSectionContent(
      news = news ?: throw Util.missingProperty("news", "news", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: NewsCarouselSectionContent?) {
    // Null input is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("news")
    newsAdapter.toJson(writer, value.news)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("NewsCarouselSectionContent").append(')')
  }
}
