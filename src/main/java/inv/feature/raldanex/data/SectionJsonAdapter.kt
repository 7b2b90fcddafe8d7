/*
 * Reads and writes Section objects as JSON, fetching nested adapters from Moshi for the boolean,
 * list, map and title members. fromJson records in a bit mask which defaultable parameters were
 * present. It then calls the plain constructor, or, when a default is needed, a constructor found
 * by reflection that takes the mask and fills in Section's declared defaults. That constructor is
 * looked up once and kept in a field shared by later calls.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import payoutsapi.RaldaNexItem
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper
import form.GetSelectionQuery

internal class SectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Section>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "expand",
        "fields",
        "params",
        "title"
    )
    private val expandAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(),
        "expand")
    private val fieldsAdapter: JsonAdapter<List<RaldaNexItem>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, RaldaNexItem::class.java), emptySet(), "fields")
    private val paramsAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(
        Map::class.java, String::class.java, String::class.java), emptySet(), "params")
    private val titleAdapter: JsonAdapter<TitleResponse> = moshi.adapter(TitleResponse::class.java,
        emptySet(), "title")

    @Volatile
    private var cachedConstructor: Constructor<Section>? = null

    override fun fromJson(reader: JsonReader): Section {
        var expand: Boolean? = false
        var fields: List<RaldaNexItem>? = null
        var params: Map<String, String>? = null
        var title: TitleResponse? = null
        // Bit n stands for constructor parameter n and stays set while that parameter should take
        // its default. Only expand (bit 0) and params (bit 2) have defaults, so only those two
        // bits are ever cleared.
        var mask0: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expand = expandAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expand", "expand",
                        reader)
                    // -2 has every bit set except bit 0, so this marks expand as supplied.
                    mask0 = mask0 and -2
                }

                1 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "fields",
                    reader)

                2 -> {
                    params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
                        "params", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffa has every bit set except bits 0 and 2, so this branch runs only when both
        // expand and params appeared. For example, a payload with just fields and title leaves
        // mask0 at -1 and takes the other branch. This guarantees the !! below never see null.
        if (mask0 == 0xfffffffa.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Section(
                expand = expand!!,
                fields = fields ?: throw Util.missingProperty("fields", "fields", reader),
                params = params!!,
                title = title ?: throw Util.missingProperty("title", "title", reader)
            )
        } else {
            // At least one parameter has its default value, use constructor with default args
            val localConstructor: Constructor<Section> = cachedConstructor ?: Section::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                List::class.java, Map::class.java,
                TitleResponse::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            // The last two arguments are the mask and a null marker. For each set bit the
            // constructor ignores the value passed, such as a null params, and uses the declared
            // default instead.
            return localConstructor.newInstance(
                expand,
                fields ?: throw Util.missingProperty("fields", "fields", reader),
                params,
                title ?: throw Util.missingProperty("title", "title", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Section?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expand")
        expandAdapter.toJson(writer, value.expand)
        writer.name("fields")
        fieldsAdapter.toJson(writer, value.fields)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(29, "GeneratedJsonAdapter(Section)")
}
