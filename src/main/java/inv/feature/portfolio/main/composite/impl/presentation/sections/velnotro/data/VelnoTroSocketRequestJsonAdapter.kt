/*
 * Converts VelnoTroSocketRequest to and from JSON with Moshi, keeping the data class defaults for
 * keys that are absent. fromJson records which of the three keys were seen in a bit mask. When all
 * three were seen, it calls the normal constructor. Otherwise it calls the Kotlin synthetic
 * defaults constructor through reflection and passes the mask, so every unseen property takes its
 * default.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName",
    "RedundantVisibilityModifier")
public class VelnoTroSocketRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VelnoTroSocketRequest>() {
  @Volatile
  private var constructorRef: Constructor<VelnoTroSocketRequest>? = null

  private val options: JsonReader.Options = run {
    JsonReader.Options.of("number", "type", "section")
  }

  /**
   * One nullable String adapter serves both number and type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "number")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "section")

  override fun fromJson(reader: JsonReader): VelnoTroSocketRequest {
    var number: String? = null
    var type: String? = null
    var section: Boolean? = null
    // A property's bit is cleared once it was read; properties left set take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          number = stringAdapter.fromJson(reader)
          // Bit 0 stands for number, bit 1 for type and bit 2 for section. A key counts as read
          // even when its value is null.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          section = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is ...11111000 in binary, so all three bits are cleared and every key was present. With
    // only number and type present, the mask is -4, and the reflective branch runs.
    if (mask0 == -8) {
      return VelnoTroSocketRequest(
          number = number,
          type = type,
          section = section,
      )
    } else {
      // Looks up the synthetic constructor taking the three values, the Int mask and the marker
      // type, and stores it for later calls.
      val localConstructor: Constructor<VelnoTroSocketRequest> = this.constructorRef
          ?: VelnoTroSocketRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter; the constructor uses its default for each
      // property whose mask bit is still set.
      return localConstructor.newInstance(number, type, section, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: VelnoTroSocketRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("section")
    booleanAdapter.toJson(writer, value_.section)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("VelnoTroSocketRequest").append(')') }
}
