/*
 * Converts ChannelDto.Data to and from a JSON object with keys "oidc", "mobile_sdk_data" and
 * "mobile_sdk_kav". Only "mobile_sdk_data" is required: a JSON null there fails at once, and an
 * object without it fails once its end is reached. The "oidc" object is handed to the OpenIdObject
 * adapter from Moshi, "mobile_sdk_kav" may be null or missing, and other keys are skipped. Writing
 * emits all three keys in order.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class ChannelDto_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChannelDto.Data>() {
  private val optionNames: JsonReader.Options = JsonReader.Options.of("oidc", "mobile_sdk_data",
      "mobile_sdk_kav")

  private val openIdObjectAdapter: JsonAdapter<ChannelDto.Data.OpenIdObject?> =
      moshi.adapter(ChannelDto.Data.OpenIdObject::class.java, emptySet(),
      "openIdObject")

  /**
   * Both string adapters are requested for the same String class. They differ only in the Kotlin
   * nullability of the value they are used for.
   */
  private val mobileSdkDataAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "mobileSdkData")

  private val mobileSdkKavAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mobileSdkKav")

  override fun fromJson(reader: JsonReader): ChannelDto.Data {
    var openIdObject: ChannelDto.Data.OpenIdObject? = null
    // Nullable while parsing so that absence can be detected. The non-null parameter is enforced
    // when Data is built.
    var mobileSdkData: String? = null
    var mobileSdkKav: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        0 -> openIdObject = openIdObjectAdapter.fromJson(reader)
        1 -> mobileSdkData = mobileSdkDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mobileSdkData", "mobile_sdk_data", reader)
        2 -> mobileSdkKav = mobileSdkKavAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChannelDto.Data(
        openIdObject = openIdObject,
        mobileSdkData = mobileSdkData ?:
            throw Util.missingProperty("mobileSdkData", "mobile_sdk_data", reader),
        mobileSdkKav = mobileSdkKav
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChannelDto.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oidc")
    openIdObjectAdapter.toJson(writer, value_.openIdObject)
    writer.name("mobile_sdk_data")
    mobileSdkDataAdapter.toJson(writer, value_.mobileSdkData)
    writer.name("mobile_sdk_kav")
    mobileSdkKavAdapter.toJson(writer, value_.mobileSdkKav)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(37, "GeneratedJsonAdapter(ChannelDto.Data)")
}
