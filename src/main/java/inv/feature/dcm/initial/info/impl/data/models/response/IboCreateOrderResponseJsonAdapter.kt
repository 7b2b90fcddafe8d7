/*
 * Reads and writes IboCreateOrderResponse, whose body and error are both optional, and passes each
 * to its own nested Moshi adapter. fromJson records in a bit mask which keys appeared. If both
 * keys appeared, it calls the normal constructor. Otherwise it calls the defaults constructor,
 * which is found by reflection once and cached, so the data class fills in absent fields. toJson
 * always writes both names.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

public class IboCreateOrderResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IboCreateOrderResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("body", "error")

  private val bodyAdapter: JsonAdapter<IboCreateOrderResponseBody?> =
      moshi.adapter(IboCreateOrderResponseBody::class.java, emptySet(), "body")

  private val errorAdapter: JsonAdapter<IboResponseError?> = moshi.adapter(IboResponseError::class.java,
      emptySet(), "error")

  /**
   * This field is volatile so a lookup made by one thread is seen by others. Two racing threads
   * only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<IboCreateOrderResponse>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("IboCreateOrderResponse").append(')') }

  public override fun fromJson(reader: JsonReader): IboCreateOrderResponse {
    var body: IboCreateOrderResponseBody? = null
    var error: IboResponseError? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted here and still counts as present, so body stays null.
          body = bodyAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          error = errorAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1, clearing bit 0 gives -2 and clearing bit 1 as well gives -4. So -4 means
    // both keys were read, while -2 (only body) or -3 (only error) take the defaults path.
    if (mask0 == -4) {
      // All properties were present.
      return IboCreateOrderResponse(
          body = body,
          error = error
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing properties.
      val localConstructor: Constructor<IboCreateOrderResponse> = this.constructorRef
          ?: IboCreateOrderResponse::class.java.getDeclaredConstructor(
              IboCreateOrderResponseBody::class.java, IboResponseError::class.java,
              Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // The set bits of mask0 tell the constructor which arguments to replace with their defaults.
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          body,
          error,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: IboCreateOrderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
