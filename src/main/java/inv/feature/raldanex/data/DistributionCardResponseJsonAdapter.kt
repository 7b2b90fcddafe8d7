/*
 * Converts DistributionCardResponse to and from a JSON object with Moshi, and hands each of its
 * six fields to an adapter resolved at construction. fromJson reads fields in any order, skips
 * unknown names, and requires sections and title. A bit mask records whether params was read, and
 * it decides between the primary constructor and a cached reflective default-argument constructor
 * that lets params take its declared default. toJson writes all six names in a fixed order.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.raldanex.api.data.SecurityResponse
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class DistributionCardResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DistributionCardResponse>() {

    /**
     * selectName returns a name's index in this list, so reordering or adding names means
     * renumbering the when branches in fromJson.
     */
    private val options = JsonReader.Options
        .of("button", "id", "params", "sections", "security", "title")

    private val buttonAdapter = moshi.adapter<ButtonResponse>(ButtonResponse::class.java, emptySet(), "button")
    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val paramsAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "params"
    )
    private val sectionsAdapter = moshi.adapter<List<Section>>(
        Types.newParameterizedType(List::class.java, Section::class.java), emptySet(), "sections"
    )
    private val securityAdapter = moshi.adapter<SecurityResponse>(SecurityResponse::class.java, emptySet(), "security")
    private val titleAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * The field is set only after a successful lookup, and concurrent first calls may each look
     * the constructor up before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<DistributionCardResponse>? = null

    override fun fromJson(reader: JsonReader): DistributionCardResponse {
        var button: ButtonResponse? = null
        var id: String? = null
        var params: Map<String, String>? = null
        var sections: List<Section>? = null
        var security: SecurityResponse? = null
        var title: String? = null
        // A set bit marks a defaulted parameter that was not read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> button = buttonAdapter.fromJson(reader)
                1 -> id = idAdapter.fromJson(reader)
                2 -> {
                    params = paramsAdapter.fromJson(reader)
                    // An explicit JSON null for params throws here instead of falling back to the
                    // default, so only an absent key leaves the default in play.
                    if (params == null) {
                        throw Util.unexpectedNull("params", "params", reader)
                    }
                    // Only bit 2, for params as the third parameter, is ever cleared, so mask ends
                    // as -1 when params is absent or -5 when it was read.
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    sections = sectionsAdapter.fromJson(reader)
                    if (sections == null) {
                        throw Util.unexpectedNull("sections", "sections", reader)
                    }
                }
                4 -> security = securityAdapter.fromJson(reader)
                5 -> {
                    title = titleAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A mask of -5 means every argument is known, so reflection is skipped. Sections and title
        // are still checked here because the loop catches only explicit nulls, not absent keys.
        return if (mask == -5) {
            if (sections == null) {
                throw Util.missingProperty("sections", "sections", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            DistributionCardResponse(
                button = button,
                id = id,
                params = params as Map<String, String>,
                sections = sections,
                security = security,
                title = title
            )
        } else {
            var ctor = constructorRef
            if (ctor == null) {
                ctor = DistributionCardResponse::class.java.getDeclaredConstructor(
                    ButtonResponse::class.java,
                    String::class.java,
                    Map::class.java,
                    List::class.java,
                    SecurityResponse::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // The mask, still -1 with bit 2 set, tells the synthetic constructor to default
            // params, and the trailing null fills the marker slot. Sections and title still throw
            // if absent.
            ctor.newInstance(
                button,
                id,
                params,
                sections ?: throw Util.missingProperty("sections", "sections", reader),
                security,
                title ?: throw Util.missingProperty("title", "title", reader),
                mask,
                null
            )
        }
    }

    /**
     * Nullable fields such as button, id and security are handed to their adapters unchanged, and
     * a null top-level value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DistributionCardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button")
        buttonAdapter.toJson(writer, value.button)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)
        writer.name("security")
        securityAdapter.toJson(writer, value.security)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 equals the length of the string literal.
        return ListHashHelper.buildString(46, "GeneratedJsonAdapter(DistributionCardResponse)")
    }
}
