/*
 * Converts InfoBlockResponse to and from JSON and honours the default for buttons. While reading,
 * a bit mask records whether buttons was seen. When it was, the primary constructor is called
 * directly. Otherwise a reflective constructor that applies Kotlin defaults is looked up once,
 * kept in a volatile field and reused. Description and title are read with separate String
 * adapters because description carries the Joined qualifier.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.raldanex.api.data.Joined
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class InfoBlockResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoBlockResponse>() {

    /**
     * Filled lazily on the first read that lacks buttons, so later reads reuse it without another
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InfoBlockResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "buttons",
        "description",
        "title"
    )

    private val listOfBannerResponseAdapter: JsonAdapter<List<BannerResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BannerResponse::class.java),
        emptySet(), "buttons"
    )

    /**
     * Looked up with the Joined qualifier, so Moshi supplies whichever adapter is registered for
     * it rather than the plain String adapter used for title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(Joined()), "description"
    )

    private val nullableStringAdapter_: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): InfoBlockResponse {
        var buttons: List<BannerResponse>? = null
        var description: String? = null
        var title: String? = null
        // bit 0 stays set while "buttons" is absent and must take its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Buttons may be absent but not null, so an explicit JSON null fails here.
                    buttons = listOfBannerResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buttons", "buttons", reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter_.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bit 0 turns -1 into -2, so -2 means buttons was read and every argument is
        // known.
        return if (mask0 == -2) {
            InfoBlockResponse(
                buttons = buttons as List<BannerResponse>,
                description = description,
                title = title
            )
        } else {
            // the synthetic defaults constructor fills in the missing values
            val localConstructor: Constructor<InfoBlockResponse> = this.constructorRef
                ?: InfoBlockResponse::class.java.getDeclaredConstructor(
                    List::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The null buttons is replaced by the empty-list default because bit 0 of mask0 is
            // still set, and the trailing null fills the marker parameter.
            localConstructor.newInstance(buttons, description, title, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: InfoBlockResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("buttons")
        listOfBannerResponseAdapter.toJson(writer, value_.buttons)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("title")
        nullableStringAdapter_.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * 39 equals the label's character count.
     */
    override fun toString(): String = ListHashHelper.buildString(39, "GeneratedJsonAdapter(InfoBlockResponse)")
}
