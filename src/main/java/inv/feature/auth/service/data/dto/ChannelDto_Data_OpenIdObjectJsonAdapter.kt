/*
 * Converts ChannelDto.Data.OpenIdObject to and from a JSON object of optional "client_id", "state"
 * and "nonce" strings. Because state and nonce have defaults, parsing records in a bit mask which
 * of them were read. If both were read, the primary constructor is called directly. Otherwise a
 * reflected default-arguments constructor, cached in constructorRef, receives the mask.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper
import java.lang.reflect.Constructor

class ChannelDto_Data_OpenIdObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChannelDto.Data.OpenIdObject>() {
  private val optionNames: JsonReader.Options = JsonReader.Options.of("client_id", "state", "nonce")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  @Volatile
  private var constructorRef: Constructor<ChannelDto.Data.OpenIdObject>? = null

  override fun fromJson(reader: JsonReader): ChannelDto.Data.OpenIdObject {
    var clientId: String? = null
    var state: String? = null
    var nonce: String? = null
    // All bits start set. Bit 1 (0x2) tracks state, bit 2 (0x4) tracks nonce, and reading a key
    // clears its bit. Example: reading only "state" gives -1 and not 2 = -3, which leaves the
    // nonce bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        0 -> clientId = stringAdapter.fromJson(reader)
        1 -> {
          state = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          nonce = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted parameters were read, so no defaults are needed.
    if (mask0 == 0x00000006.inv()) {
      return ChannelDto.Data.OpenIdObject(
          clientId = clientId,
          state = state,
          nonce = nonce
      )
    }
    // Reflection runs only when the cache is empty. @Volatile lets a constructor stored by one
    // thread be seen by other threads.
    val localConstructor: Constructor<ChannelDto.Data.OpenIdObject>? = this.constructorRef
        ?: ChannelDto.Data.OpenIdObject::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter. Set bits in mask0 make the constructor use the
    // default null for those fields.
    val localConstructorInstance = localConstructor!!.newInstance(clientId, state, nonce, mask0, null)
    return localConstructorInstance
  }

  override fun toJson(writer: JsonWriter, value_: ChannelDto.Data.OpenIdObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("nonce")
    stringAdapter.toJson(writer, value_.nonce)
    writer.endObject()
  }

  override fun toString(): String = ListHashHelper.buildString(50, "GeneratedJsonAdapter(ChannelDto.Data.OpenIdObject)")
}
