/*
 * Converts CommonContent to and from a JSON object through Moshi's streaming JsonReader and
 * JsonWriter. fromJson walks the object once, matching each key against a fixed option list and
 * keeping the latest value for each field in a local, then checks the required fields and builds
 * the model. toJson writes all seven keys in a fixed order. Two string adapters are fetched from
 * the Moshi instance at construction and shared by both directions: one for required fields and
 * one for optional ones.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

internal class CommonContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommonContent>() {
    /**
     * Option indices 0 to 6 must match the branches in fromJson. Inserting a name in the middle
     * shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header", "subheader", "imageLinkLight", "imageLinkDark",
        "backgroundColorLight", "backgroundColorDark", "deeplinkAndroid"
    )

    /**
     * Serves the four required strings: header, both background colors and the deeplink.
     */
    private val headerAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "header")

    /**
     * Serves the three optional strings, where a JSON null simply leaves the field null.
     */
    private val subheaderAdapter: JsonAdapter<String?> = moshi
        .adapter(
            String::class.java,
            emptySet(), "subheader"
        )

    /**
     * A repeated key overwrites the earlier one, so {"header":"A","header":"B"} yields header B. A
     * required key holding JSON null fails at once through unexpectedNull. A required key that
     * never appears fails after the object closes, through missingProperty.
     */
    override fun fromJson(reader: JsonReader): CommonContent {
        var header: String? = null
        var subheader: String? =
            null
        var imageLinkLight: String? = null
        var imageLinkDark: String? = null
        var backgroundColorLight: String? = null
        var backgroundColorDark: String? = null
        var deeplinkAndroid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> header =
                    headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "header_", "header",
                        reader
                    )

                // Both an absent key and an explicit null leave subheader null. The image link
                // branches reuse this same nullable adapter.
                1 -> subheader = subheaderAdapter.fromJson(reader)
                2 -> imageLinkLight = subheaderAdapter.fromJson(reader)
                3 -> imageLinkDark = subheaderAdapter.fromJson(reader)
                4 -> backgroundColorLight =
                    headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundColorLight",
                        "backgroundColorLight", reader
                    )

                5 -> backgroundColorDark =
                    headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundColorDark",
                        "backgroundColorDark", reader
                    )

                6 -> deeplinkAndroid =
                    headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deeplinkAndroid",
                        "deeplinkAndroid", reader
                    )

                -1 -> {
                    // selectName returns -1 for an unknown key. Skipping both the name and its
                    // whole value, nested or not, means extra fields are ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommonContent(
            header ?: throw Util.missingProperty(
                "header_",
                "header", reader
            ),
            subheader,
            imageLinkLight,
            imageLinkDark,
            backgroundColorLight ?: throw Util.missingProperty(
                "backgroundColorLight",
                "backgroundColorLight", reader
            ),
            backgroundColorDark ?: throw Util.missingProperty(
                "backgroundColorDark",
                "backgroundColorDark", reader
            ),
            deeplinkAndroid
                ?: throw Util.missingProperty(
                    "deeplinkAndroid",
                    "deeplinkAndroid", reader
                )
        )
    }

    /**
     * A null value is rejected instead of being written. Optional fields are handed to the
     * nullable adapter even when they are null.
     */
    override fun toJson(writer: JsonWriter, value: CommonContent?) {
        when (value) {
            null -> throw NullPointerException(
                "value_ was null! Wrap in " + ".nullSafe() to write nullable values."
            )

            else -> {}
        }
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value.header)
        writer.name("subheader")
        subheaderAdapter.toJson(writer, value.subheader)
        writer.name("imageLinkLight")
        subheaderAdapter.toJson(writer, value.imageLinkLight)
        writer.name("imageLinkDark")
        subheaderAdapter.toJson(writer, value.imageLinkDark)
        writer.name("backgroundColorLight")
        headerAdapter.toJson(writer, value.backgroundColorLight)
        writer.name("backgroundColorDark")
        headerAdapter.toJson(writer, value.backgroundColorDark)
        writer.name("deeplinkAndroid")
        headerAdapter.toJson(writer, value.deeplinkAndroid)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(
            35,
            "GeneratedJsonAdapter(CommonContent)"
        )
    }
}
