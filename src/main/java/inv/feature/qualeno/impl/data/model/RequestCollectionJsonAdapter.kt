/*
 * Converts RequestCollection to and from JSON. Each recognised key clears its own bit in mask0.
 * When both keys arrived, fromJson uses the primary constructor; otherwise it uses the defaults
 * constructor, looked up once and cached in constructorRef, which supplies the default for each
 * missing key. toJson writes both keys.
 */
package inv.feature.qualeno.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

/**
 * Kotlin Moshi Adapter
 */
public class RequestCollectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RequestCollection>() {
  @Volatile
  private var constructorRef: Constructor<RequestCollection>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("place", "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(), "place")

  public override fun fromJson(reader: JsonReader): RequestCollection {
    var place: String? = null
    var type: String? = null
    // A cleared bit marks a property read from JSON; the others take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike required fields, a JSON null is accepted and stored as is.
          place = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          // Clearing bit 1 (value 2) marks type as read.
          mask0 = mask0 and 2.inv()
        }
          -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are both cleared, so both keys were present.
    if (mask0 == -4) {
      return RequestCollection(
          place = place,
          type = type
      )
    }
    // The synthetic defaults constructor fills in the properties that were absent.
    val localConstructor: Constructor<RequestCollection> = this.constructorRef
        ?: RequestCollection::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For {"type":"x"} mask0 is -3: bit 0 is still set, so place takes its default while type is
    // "x".
    return localConstructor.newInstance(place, type, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: RequestCollection?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("place")
    stringAdapter.toJson(writer, value_.place)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(RequestCollection)"
}
