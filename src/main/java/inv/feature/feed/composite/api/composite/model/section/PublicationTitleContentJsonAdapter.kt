/*
 * Converts PublicationTitleContent to and from a JSON object with the keys publicationId, label,
 * title, views, publicationDate and favorite. Each field is read through a child adapter taken
 * from the Moshi instance when this adapter is constructed. fromJson collects the keys in any
 * order into local nullable variables and builds the object only after the closing brace. toJson
 * writes every key in one fixed order.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Favorite
import inv.feature.feed.composite.api.composite.model.Label
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter

class PublicationTitleContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublicationTitleContent>() {
  /**
   * selectName returns a key's position in this list, so branches 0 to 5 in fromJson must follow
   * this exact order. Reordering the list would silently send values to the wrong variable.
   */
  val options: JsonReader.Options = JsonReader.Options.of("publicationId", "label", "title",
      "views", "publicationDate", "favorite")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publicationId")

  val labelAdapter: JsonAdapter<Label> = moshi.adapter(Label::class.java, emptySet(), "label")

  val titleAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "title")

  val viewsAdapter: JsonAdapter<Views> = moshi.adapter(Views::class.java, emptySet(), "views")

  val publicationDateAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(),
      "publicationDate")

  val favoriteAdapter: JsonAdapter<Favorite> = moshi.adapter(Favorite::class.java, emptySet(),
      "favorite")

  /**
   * publicationId, publicationDate and favorite are required. An explicit JSON null for one of
   * them throws unexpectedNull as soon as it is read, and a missing key throws missingProperty
   * after endObject. label, title and views accept both cases and stay null. If a key appears
   * twice, the later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): PublicationTitleContent {
    var publicationId: String? = null
    var label: Label? = null
    var title: Text? = null
    var views: Views? = null
    var publicationDate: Text? = null
    var favorite: Favorite? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          publicationId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("publicationId",
              "publicationId", reader)
        }
        1 -> {
          label = labelAdapter.fromJson(reader)
        }
        2 -> {
          title = titleAdapter.fromJson(reader)
        }
        3 -> {
          views = viewsAdapter.fromJson(reader)
        }
        4 -> {
          publicationDate = publicationDateAdapter.fromJson(reader) ?: throw
              unexpectedNull("publicationDate", "publicationDate", reader)
        }
        5 -> {
          favorite = favoriteAdapter.fromJson(reader) ?: throw unexpectedNull("favorite",
              "favorite", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its whole value, nested objects included, are consumed so the loop
          // resumes at the next key. For example, an extra "id": {...} is dropped without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublicationTitleContent(
        publicationId = publicationId ?: throw missingProperty("publicationId", "publicationId",
            reader),
        label = label,
        title = title,
        views = views,
        publicationDate = publicationDate ?: throw missingProperty("publicationDate",
            "publicationDate", reader),
        favorite = favorite ?: throw missingProperty("favorite", "favorite", reader))
  }

  override fun toJson(writer: JsonWriter, value: PublicationTitleContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("publicationId")
    stringAdapter.toJson(writer, value.publicationId)
    writer.name("label")
    labelAdapter.toJson(writer, value.label)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("views")
    viewsAdapter.toJson(writer, value.views)
    writer.name("publicationDate")
    publicationDateAdapter.toJson(writer, value.publicationDate)
    writer.name("favorite")
    favoriteAdapter.toJson(writer, value.favorite)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PublicationTitleContent").append(')') }
}
