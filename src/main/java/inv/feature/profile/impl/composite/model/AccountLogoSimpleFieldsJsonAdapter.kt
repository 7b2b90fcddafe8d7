/*
 * Reads and writes AccountLogoSimpleFields as a JSON object with five keys using Moshi's streaming
 * API. fromJson collects each key into a nullable local and builds the object only after the
 * closing brace, so key order in the input does not matter, and unknown keys are skipped. The
 * three required fields raise an error when they are JSON null or absent. link and
 * isChevronVisible accept both cases and end up null.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class AccountLogoSimpleFieldsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountLogoSimpleFields>() {
  private val options: Options = Options.of("title", "subtitle", "image", "link",
      "isChevronVisible")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val imageAdapter: JsonAdapter<ProfileAccountImage> =
      moshi.adapter(ProfileAccountImage::class.java, emptySet(), "image")

  private val linkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "link")

  /**
   * Asks for the boxed Boolean type, whose adapter accepts JSON null, to match the nullable
   * property.
   */
  private val chevronVisibleAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isChevronVisible")

  public override fun fromJson(reader: JsonReader): AccountLogoSimpleFields {
    var title: String? = null
    var subTitle: String? = null
    var image: ProfileAccountImage? = null
    var link: String? = null
    var chevronVisible: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        // The subtitle reuses titleAdapter because both values are non-null strings; only the
        // names in the error message differ.
        1 -> subTitle = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle", "subtitle",
            reader)
        2 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
        3 -> link = linkAdapter.fromJson(reader)
        4 -> chevronVisible = chevronVisibleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountLogoSimpleFields(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subTitle = subTitle ?: throw Util.missingProperty("subTitle", "subtitle", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        link = link,
        isChevronVisible = chevronVisible
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AccountLogoSimpleFields?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    titleAdapter.toJson(writer, value_.subTitle)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    // link and isChevronVisible are written even when null. Whether a null pair actually appears
    // in the output depends on the writer's serializeNulls setting.
    writer.name("link")
    linkAdapter.toJson(writer, value_.link)
    writer.name("isChevronVisible")
    chevronVisibleAdapter.toJson(writer, value_.isChevronVisible)
    writer.endObject()
  }

  /**
   * 45 is 21 prefix characters plus 23 for the type name plus 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AccountLogoSimpleFields").append(')') }
}
