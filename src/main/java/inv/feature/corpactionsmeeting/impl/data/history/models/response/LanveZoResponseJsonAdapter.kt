/*
 * Converts LanveZoResponse to and from JSON, and hands the data list to a Moshi adapter for a List
 * of LanveZoResponseData. fromJson records in a bit mask which optional keys were seen. When both
 * were seen it builds the object through the primary constructor. Otherwise it uses Kotlin's
 * default-argument constructor, found by reflection and cached in constructorRef. toJson passes
 * all three members to the writer in a fixed order.
 */
package inv.feature.corpactionsmeeting.impl.data.history.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types.newParameterizedType
import java.lang.reflect.Constructor

internal class LanveZoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LanveZoResponse>() {
  @Volatile
  private var constructorRef: Constructor<LanveZoResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "statusDesc", "data")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "statusDesc")

  private val nullableListOfLanveZoResponseDataAdapter:
      JsonAdapter<List<LanveZoResponse.LanveZoResponseData>?> =
      moshi.adapter<List<LanveZoResponse.LanveZoResponseData>?>(
      newParameterizedType(List::class.java, LanveZoResponse.LanveZoResponseData::class.java),
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): LanveZoResponse {
    var statusCode: Int? = null
    var statusDesc: String? = null
    var data: List<LanveZoResponse.LanveZoResponseData>? = null
    // All bits start set. Bit 1 is cleared when statusDesc is read and bit 2 when data is read,
    // even if the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statusCode = intAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
            "statusCode", reader)
        1 -> {
          statusDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          data = nullableListOfLanveZoResponseDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when both bits were cleared, meaning both optional keys
    // appeared. For example, with only statusDesc present the mask is 0xfffffffd, so the else
    // branch runs.
    if (mask0 == 0xfffffff9.toInt()) {
      return LanveZoResponse(
          statusCode = statusCode ?: throw missingProperty("statusCode", "statusCode", reader),
          statusDesc = statusDesc,
          data = data
      )
    } else {
      // The trailing Int and marker parameters belong to Kotlin's default-argument constructor.
      // Each bit still set in mask0 makes it use the declared default, null, for the matching
      // parameter.
      val localConstructor: Constructor<LanveZoResponse> = this.constructorRef ?: LanveZoResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          statusCode ?: throw missingProperty("statusCode", "statusCode", reader),
          statusDesc,
          data,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LanveZoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    intAdapter.toJson(writer, value_.statusCode)
    writer.name("statusDesc")
    nullableStringAdapter.toJson(writer, value_.statusDesc)
    writer.name("data")
    nullableListOfLanveZoResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LanveZoResponse").append(')') 
    }
}
