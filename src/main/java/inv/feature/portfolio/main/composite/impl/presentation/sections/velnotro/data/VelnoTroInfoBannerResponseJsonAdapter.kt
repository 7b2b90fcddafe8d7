/*
 * Converts VelnoTroInfoBannerResponse to and from JSON with Moshi. fromJson maps the keys "desc"
 * and "icon" to indexes through options and skips any other key. desc is required: a JSON null for
 * it throws as soon as it is read, and a missing desc throws once the object ends. icon accepts
 * absence and null alike, and toJson always writes both keys.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName",
    "RedundantVisibilityModifier")
public class VelnoTroInfoBannerResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VelnoTroInfoBannerResponse>() {
  private val options: JsonReader.Options = run {
    JsonReader.Options.of("desc", "icon")
  }

  private val descAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "desc")

  private val iconAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "icon")

  override fun fromJson(reader: JsonReader): VelnoTroInfoBannerResponse {
    var desc: String? = null
    var icon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          desc = descAdapter.fromJson(reader)
          // An explicit {"desc": null} is rejected here, before the rest of the object is read.
          if (desc == null) throw Util.unexpectedNull("desc", "desc", reader)
        }
        // Nullable: {"desc":"x"} with no icon key decodes to icon = null.
        1 -> icon = iconAdapter.fromJson(reader)
        -1 -> {
          // The unknown key and its whole value are skipped, so extra server fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VelnoTroInfoBannerResponse(
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        icon = icon,
    )
  }

  override fun toJson(writer: JsonWriter, value_: VelnoTroInfoBannerResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("desc")
    descAdapter.toJson(writer, value_.desc)
    writer.name("icon")
    iconAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("VelnoTroInfoBannerResponse").append(')') }
}
