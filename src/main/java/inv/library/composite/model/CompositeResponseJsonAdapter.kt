/*
 * Reads and writes CompositeResponse as a JSON object with keys screenData and sections, using
 * per-field adapters taken from Moshi at construction. fromJson walks the object's names, skips
 * unknown ones and records in a bit mask whether sections was seen. When sections was read it
 * calls the primary constructor directly; otherwise it calls the synthetic defaults constructor
 * through reflection, so the empty-list default applies. toJson always writes both fields.
 */
package inv.library.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import compositedata.CompositeScreen
import compositedata.CompositeSection
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompositeResponseJsonAdapter(factory: Moshi) : JsonAdapter<CompositeResponse>() {

    /**
     * Index order matches the when branches in fromJson: 0 is screenData and 1 is sections.
     */
    private val options = JsonReader.Options.of("screenData", "sections")

    private val screenDataAdapter: JsonAdapter<CompositeScreen> = factory.adapter(
        CompositeScreen::class.java, emptySet(), "screen"
    )

    private val sectionsAdapter: JsonAdapter<List<CompositeSection>> = factory.adapter(
        Types.newParameterizedType(
            List::class.java,
            CompositeSection::class.java
        ), emptySet(), "compositeSections"
    )

    @Volatile
    private var cachedConstructor: Constructor<CompositeResponse>? = null

    override fun fromJson(reader: JsonReader): CompositeResponse? {
        reader.beginObject()
        // Bit mask of parameters still to default: -1 leaves every bit set, and bit value 2 stands
        // for sections, so reading sections gives -1 and not 2, which is -3.
        var flag = -1
        var screen: CompositeScreen? = null
        var sections: List<CompositeSection>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    screen = screenDataAdapter.fromJson(reader)
                    // An explicit JSON null for screenData fails at once instead of being treated
                    // as missing.
                    if (screen == null) throw Util.unexpectedNull("screen", "screenData", reader)
                }

                1 -> {
                    sections = sectionsAdapter.fromJson(reader)
                    if (sections == null) throw Util.unexpectedNull("compositeSections", "sections", reader)
                    flag = flag and 2.inv()
                }
            }
        }
        reader.endObject()

        // -3 means sections was read, so every argument is known and no reflection is needed; a
        // missing screenData still throws because it has no default.
        return if (flag == -3) {
            CompositeResponse(
                screen ?: throw Util.missingProperty("screen", "screenData", reader),
                sections!!
            )
        } else {
            // The constructor lookup is cached in a volatile field; two threads racing here only
            // repeat the same lookup.
            val constructor = cachedConstructor ?: CompositeResponse::class.java.getDeclaredConstructor(
                CompositeScreen::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            // sections is passed as null together with the mask, so the defaults constructor fills
            // in the empty list.
            constructor.newInstance(
                screen ?: throw Util.missingProperty("screen", "screenData", reader),
                sections, flag, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CompositeResponse?) {
        // Null values are rejected here; callers that need them must wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("screenData")
        screenDataAdapter.toJson(writer, value_.screenData as CompositeScreen)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(CompositeResponse)")
    }
}
