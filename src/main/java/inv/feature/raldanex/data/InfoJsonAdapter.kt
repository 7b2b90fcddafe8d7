/*
 * Converts Info to and from JSON. Of its five members, fields, infoType and params have defaults.
 * Reading collects each member and clears one mask bit for each defaulted member found. It then
 * picks the primary constructor when all three arrived, or a cached reflective defaults
 * constructor otherwise. Description and header share one nullable String adapter, and writing
 * always emits all five names in option order.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import payoutsapi.RaldaNexItem
import util.ListHashHelper
import selection.GetSelectionQuery

internal class InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Info>() {

    /**
     * Looked up reflectively on the first read that misses a defaulted member, then reused by
     * later reads.
     */
    @Volatile
    private var constructorRef: Constructor<Info>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "description",
        "fields",
        "header",
        "infoType",
        "params"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "description"
    )

    private val listOfGetSelectionQueryAdapter: JsonAdapter<List<RaldaNexItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RaldaNexItem::class.java),
        emptySet(), "fields"
    )

    private val infoTypeAdapter: JsonAdapter<InfoType> = moshi.adapter(
        InfoType::class.java, emptySet(), "infoType"
    )

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(), "params"
    )

    /**
     * Duplicate members overwrite earlier values, and members not in the option list are skipped
     * without touching the mask.
     */
    override fun fromJson(reader: JsonReader): Info {
        var description: String? = null
        var fields: List<RaldaNexItem>? = null
        var header: String? = null
        var infoType: InfoType? = null
        var params: Map<String, String>? = null
        // bits 1, 3 and 4 stay set while the matching defaulted property is absent
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> {
                    // Fields, infoType and params may be left out but not set to JSON null, and a
                    // null fails at once.
                    fields = listOfGetSelectionQueryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fields", "fields", reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                // Reuses the description adapter, since both members are plain nullable Strings.
                2 -> header = nullableStringAdapter.fromJson(reader)
                3 -> {
                    infoType = infoTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "infoType", "infoType", reader
                    )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    params = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "params", "params", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 3 and 4 lowers -1 by 2 + 8 + 16 = 26, so -27 means all three defaulted
        // members were read.
        return if (mask0 == -27) {
            Info(
                description = description,
                fields = fields as List<RaldaNexItem>,
                header = header,
                infoType = infoType as InfoType,
                params = params as Map<String, String>
            )
        } else {
            // the synthetic defaults constructor fills in the missing values
            val localConstructor: Constructor<Info> = this.constructorRef
                ?: Info::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, String::class.java, InfoType::class.java,
                    Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: if only params is missing, mask0 is -1 with bits 1 and 3 cleared, which is
            // -11. Bit 4 stays set, so params takes its default and the null passed for it is
            // ignored.
            localConstructor.newInstance(description, fields, header, infoType, params, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Info?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every member of value_ is written, including ones that were filled by defaults on read.
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("fields")
        listOfGetSelectionQueryAdapter.toJson(writer, value_.fields)
        writer.name("header")
        nullableStringAdapter.toJson(writer, value_.header)
        writer.name("infoType")
        infoTypeAdapter.toJson(writer, value_.infoType)
        writer.name("params")
        mapOfStringStringAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    /**
     * 26 equals the label's character count.
     */
    override fun toString(): String = ListHashHelper.buildString(26, "GeneratedJsonAdapter(Info)")
}
