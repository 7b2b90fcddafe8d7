/*
 * Converts PortfolioPublicationsContent to and from a JSON object with a single
 * "portfolioPublications" array. A parameterized List adapter, built once at construction, handles
 * the array. Each element goes through whatever adapter Moshi provides for
 * PublicationPreviewSectionContent. Reading skips unrecognised names and requires the array to be
 * present and non-null. Writing always emits that one field.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class PortfolioPublicationsContentJsonAdapter(moshi: Moshi) :
  JsonAdapter<PortfolioPublicationsContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("portfolioPublications")

  /**
   * The type is built with Types.newParameterizedType because a plain class literal cannot carry
   * the list's element type.
   */
  private val portfolioPublicationsAdapter:
      JsonAdapter<List<PublicationPreviewSectionContent>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, PublicationPreviewSectionContent::class.java),
      emptySet(), "portfolioPublications")

  public override fun fromJson(reader: JsonReader): PortfolioPublicationsContent {
    var portfolioPublications: List<PublicationPreviewSectionContent>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null array throws immediately. An empty array [] is accepted and gives an empty
          // list.
          portfolioPublications = portfolioPublicationsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("portfolioPublications", "portfolioPublications",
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
    // An object such as {} reaches this point with no value and ends in a missing-property error.
    return PortfolioPublicationsContent(
      portfolioPublications = portfolioPublications ?: throw Util.missingProperty(
          "portfolioPublications", "portfolioPublications", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: PortfolioPublicationsContent?) {
    // Null input is refused instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("portfolioPublications")
    portfolioPublicationsAdapter.toJson(writer, value.portfolioPublications)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("PortfolioPublicationsContent").append(')')
  }
}
