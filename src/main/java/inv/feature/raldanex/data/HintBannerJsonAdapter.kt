/*
 * Converts HintBanner to and from JSON with the keys iconUrl, nameValue and params, where the
 * first two may be null or absent. Because params has a Kotlin default, fromJson uses a bit mask
 * to record whether params was read. It then picks between the plain constructor and a
 * defaults-aware constructor found by reflection and cached in a field.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class HintBannerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HintBanner>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("iconUrl", "nameValue", "params")

  private val iconResponseAdapter: JsonAdapter<IconResponse?> =
    moshi.adapter(IconResponse::class.java, emptySet(), "icon")

  private val nameValueAdapter: JsonAdapter<NameValue?> =
    moshi.adapter(NameValue::class.java, emptySet(), "nameValue")

  private val paramsAdapter: JsonAdapter<Map<String, String>> =
    moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, String::class.java), emptySet(), "params")

  /**
   * Volatile so that a constructor stored by one thread is visible to others; the reflective
   * lookup repeats only while the field is still null.
   */
  @Volatile
  private var cachedConstructor: Constructor<HintBanner>? = null

  override fun fromJson(reader: JsonReader): HintBanner {
    reader.beginObject()
    var icon_: IconResponse? = null
    var nameValue_: NameValue? = null
    var params_: Map<String, String>? = null
    // All bits set means every parameter starts out as "use the default"; bit 0x4 stands for
    // params, the third parameter.
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check: a JSON null or absent iconUrl leaves icon_ null, which the
        // nullable property accepts.
        0 -> icon_ = iconResponseAdapter.fromJson(reader)
        1 -> nameValue_ = nameValueAdapter.fromJson(reader)
        2 -> {
          params_ = paramsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("params", "params", reader)
          // Clearing bit 0x4 marks params as supplied, so its default is not applied.
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When params was read, mask0 is -1 with 0x4 cleared, which equals 0xfffffffb, so the direct
    // call runs and params_!! cannot fail. Without params, the mask stays -1 and the
    // defaults-aware constructor receives the null params_ and fills in emptyMap().
    return when (mask0) {
      // Non-constructor path; no default values and all optional values present
      0xfffffffb.toInt() -> HintBanner(
          icon = icon_,
          nameValue = nameValue_,
          params = params_!!
      )
      else -> {
        // Constructor path; optional values missing
        (cachedConstructor ?: HintBanner::class.java.getDeclaredConstructor(IconResponse::class.java,
            NameValue::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { cachedConstructor = it })
        .newInstance(
            icon_, // 0
            nameValue_, // 1
            params_, // 2
            mask0,
            null
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: HintBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iconUrl")
    // A null icon or nameValue is passed to the writer as null, and whether the key then appears
    // depends on the writer's serializeNulls setting.
    iconResponseAdapter.toJson(writer, value_.icon)
    writer.name("nameValue")
    nameValueAdapter.toJson(writer, value_.nameValue)
    writer.name("params")
    paramsAdapter.toJson(writer, value_.params)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("HintBanner").append(')')
  }
}
