/*
 * Converts ProfileAccountHintBannerField to and from JSON, mapping the "text" key to the title
 * property. title and image must be present and non-null. actionButton, style and cornersStyle
 * accept a null value or a missing key and then stay null. The delegate adapters come from the
 * Moshi instance passed in, and a single String? adapter serves both style fields.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProfileAccountHintBannerFieldJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<`inv`.feature.profile.`impl`.composite.`model`.ProfileAccountHintBannerField>() {
  /**
   * Indices 0 to 4 match the when branches in fromJson; index 0, "text", fills title.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "image", "actionButton",
      "style", "cornersStyle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val imageAdapter: JsonAdapter<ProfileAccountImage> = moshi.adapter(ProfileAccountImage::class.java, emptySet(), "image")

  private val actionButtonAdapter: JsonAdapter<ProfileActionButton?> =
      moshi.adapter(ProfileActionButton::class.java, emptySet(), "actionButton")

  /**
   * Shared by style and cornersStyle, which are both nullable strings.
   */
  private val styleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "style")

  override fun fromJson(reader: JsonReader): ProfileAccountHintBannerField? {
    var title: String? = null
    var image: ProfileAccountImage? = null
    var actionButton: ProfileActionButton? = null
    var style: String? = null
    var cornersStyle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> title =
            this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "text",
                reader)
        1 -> image =
            this.imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                reader)
        // Nullable fields take the delegate's result as it is, so an explicit null leaves them
        // null without throwing.
        2 -> actionButton = this.actionButtonAdapter.fromJson(reader)
        3 -> style = this.styleAdapter.fromJson(reader)
        4 -> cornersStyle = this.styleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing text or image throws here, and the three optional fields default to null. For
    // example, an object with only text and image yields a field whose actionButton, style and
    // cornersStyle are all null.
    return ProfileAccountHintBannerField(
        title = title ?: throw Util.missingProperty("title", "text", reader), 
        image = image ?: throw Util.missingProperty("image", "image", reader), 
        actionButton = actionButton, 
        style = style, 
        cornersStyle = cornersStyle
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProfileAccountHintBannerField?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("image")
    this.imageAdapter.toJson(writer, value_.image)
    // Optional keys are passed to the writer even when their value is null, so whether a null pair
    // shows up in the output depends on the writer's null settings.
    writer.name("actionButton")
    this.actionButtonAdapter.toJson(writer, value_.actionButton)
    writer.name("style")
    this.styleAdapter.toJson(writer, value_.style)
    writer.name("cornersStyle")
    this.styleAdapter.toJson(writer, value_.cornersStyle)
    writer.endObject()
  }

  /**
   * 51 is 21 for the prefix, 29 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ProfileAccountHintBannerField").append(')')
  }
}
