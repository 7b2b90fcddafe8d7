/*
 * Reads and writes EfsErrorDto with Moshi, matching JSON names to fields by their position in a
 * fixed options table. fromJson collects values in locals and records in a bit mask which optional
 * fields appeared. It then picks either the plain constructor or Kotlin's default-argument
 * constructor, which is looked up once by reflection and cached. toJson writes all five names,
 * passing null optional values to the nullable adapter.
 */
package inv.library.efs.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import util.ListHashHelper
import com.squareup.moshi.internal.Util

internal class EfsErrorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EfsErrorDto>() {

    /**
     * The index order here must match the when branches in fromJson, from 0 for uuid through 4 for
     * title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "code",
        "text",
        "system",
        "title"
    )

    private val stringAdapter: JsonAdapter<String>
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        val stringType = String::class.java

        stringAdapter = moshi.adapter(stringType, emptySet(), "uuid")
        nullableStringAdapter = moshi.adapter(stringType, emptySet(), "system")
    }

    @Volatile
    private var constructorCache: Constructor<EfsErrorDto>? = null

    override fun fromJson(reader: JsonReader): EfsErrorDto {
        reader.beginObject()

        var uuid: String? = null
        var code: String? = null
        var text: String? = null
        var system: String? = null
        var title: String? = null
        // All bits start set. Bit 8 (system) and bit 16 (title) are cleared when that name is
        // read, and any bit still set tells the default constructor to use that parameter's
        // default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // Required fields reject a JSON null by checking the value after reading it,
                    // not through a separate adapter.
                    if (uuid == null) throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) throw Util.unexpectedNull("code", "code", reader)
                }
                2 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) throw Util.unexpectedNull("text", "text", reader)
                }
                3 -> {
                    system = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unknown names are skipped together with their values, so extra JSON fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Both optional fields were read, so no defaults are needed
        if (mask == -25) {
            if (uuid == null) throw Util.missingProperty("uuid", "uuid", reader)
            if (code == null) throw Util.missingProperty("code", "code", reader)
            if (text == null) throw Util.missingProperty("text", "text", reader)

            return EfsErrorDto(uuid, code, text, system, title)
        } else {

            // This branch runs when system or title is absent. For example, if title is missing
            // the mask is -9, and the reflective constructor gives title its null default.
            val constructor = this.constructorCache ?: EfsErrorDto::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it }

            if (uuid == null) throw Util.missingProperty("uuid", "uuid", reader)
            if (code == null) throw Util.missingProperty("code", "code", reader)
            if (text == null) throw Util.missingProperty("text", "text", reader)

            // The trailing null fills the DefaultConstructorMarker slot.
            return constructor.newInstance(uuid, code, text, system, title, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EfsErrorDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("uuid")
            stringAdapter.toJson(writer, value_.uuid)
            writer.name("code")
            stringAdapter.toJson(writer, value_.code)
            writer.name("text")
            stringAdapter.toJson(writer, value_.text)
            writer.name("system")
            nullableStringAdapter.toJson(writer, value_.system)
            writer.name("title")
            nullableStringAdapter.toJson(writer, value_.title)
            writer.endObject()
            return
        }
    }

    override fun toString(): String = ListHashHelper.buildString(33, "GeneratedJsonAdapter(EfsErrorDto)")
}
