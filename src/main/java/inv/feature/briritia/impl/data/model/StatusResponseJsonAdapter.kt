/*
 * Reads and writes StatusResponse as a three-key JSON object. While reading, it records in a bit
 * mask which keys appeared. When all three appeared it calls the constructor directly; otherwise
 * it calls the Kotlin default-argument constructor through reflection, so absent properties take
 * their declared defaults. That constructor is looked up once and cached for later calls.
 */
package inv.feature.briritia.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class StatusResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<StatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success",
      "code", "message")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Cached reflective constructor. It is volatile so that a lookup stored by one thread is seen by
   * other threads. If two threads race here, both simply repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<StatusResponse>? = null

  override fun fromJson(reader: JsonReader): StatusResponse {
    var success: Boolean? = null
    var code: String? = null
    var message: String? = null
    // Each cleared bit marks a parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          success = booleanAdapter.fromJson(reader)
          // Clearing bit 0 marks success as present, even when its JSON value is null. For
          // example, {"success":true} leaves the mask at 0xFFFFFFFE.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // All three parameters present: no defaults needed
    return if (mask0 == 0xfffffff8.toInt()) {
      StatusResponse(
          success = success,
          code = code,
          message = message
      )
    } else {
      val localConstructor: Constructor<StatusResponse> =
          this.constructorRef ?:
              StatusResponse::class.java.getDeclaredConstructor(
                  Boolean::class.javaObjectType, String::class.java, String::class.java,
                  Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
              }
      // The mask and a null marker follow the three values. Each bit that is still set tells the
      // constructor to use that parameter's default, so for {"success":true} the code and message
      // become null.
      localConstructor.newInstance(
          success,
          code,
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(36,
      "GeneratedJsonAdapter(StatusResponse)")
}
