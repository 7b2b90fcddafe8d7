/*
 * Converts between a JSON object and VelnoTroResponse, where only statusCode is required and
 * statusDesc and data may be absent or null. While reading, a bitmask records which optional
 * fields appeared. If both appeared, the constructor is called directly. Otherwise a reflective
 * constructor that takes the mask is used, so that the class's own defaults fill in the missing
 * fields. That constructor is looked up once and cached in a volatile field that all calls share.
 */
package inv.feature.velnotro.impl.data.models.common.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VelnoTroResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VelnoTroResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "statusDesc", "data")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  private val statusDescAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "statusDesc")

  /**
   * Each element of the list is parsed by whatever adapter Moshi resolves for
   * VelnoTroResponseData.
   */
  private val dataAdapter: JsonAdapter<List<VelnoTroResponseData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      VelnoTroResponseData::class.java), emptySet(), "data")

  /**
   * Volatile so that a constructor found by one thread is visible to the others; if two threads
   * race, the worst case is a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VelnoTroResponse>? = null

  public override fun fromJson(reader: JsonReader): VelnoTroResponse {
    var statusCode: Int? = null
    var statusDesc: String? = null
    var data: List<VelnoTroResponseData>? = null
    // Starts with all bits set; clearing bit 1 marks statusDesc as read, and clearing bit 2 marks
    // data as read. Bit 0 is never cleared because statusCode has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
              "statusCode", reader)
        }
        1 -> {
          statusDesc = statusDescAdapter.fromJson(reader)
          // 0xfffffffd clears only bit 1, even when the value read is JSON null, so an explicit
          // null is kept instead of the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 has bits 1 and 2 both cleared, meaning both optional keys were present. Input
    // {"statusCode":200} leaves mask0 at -1, so the else branch runs and defaults are supplied.
    return if (mask0 == 0xfffffff9.toInt()) {
      VelnoTroResponse(
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
        statusDesc = statusDesc,
        data = data
      )
    } else {
      // The parameter list is the three properties, then the int mask, then the marker type that
      // picks out this synthetic constructor.
      val localConstructor: Constructor<VelnoTroResponse> = this.constructorRef ?:
          VelnoTroResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // mask0 tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
          statusDesc,
          data,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: VelnoTroResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.name("statusDesc")
    // A null statusDesc or data is passed on to the adapters; whether the name is then written
    // with a JSON null or dropped depends on the writer's serializeNulls setting.
    statusDescAdapter.toJson(writer, value.statusDesc)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  public override fun toString(): String = ListHashHelper.buildString(41, "GeneratedJsonAdapter(VelnoTroResponse)")
}
