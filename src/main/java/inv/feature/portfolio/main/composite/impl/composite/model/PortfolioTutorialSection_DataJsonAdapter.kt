/*
 * Maps PortfolioTutorialSection.Data to and from a JSON object with six required keys: five
 * strings and a mediaFileInfo list. One String adapter serves all five string fields. A
 * List<MediaFileInfo> adapter resolved from Moshi handles the list, delegating each element to
 * whatever adapter Moshi has for MediaFileInfo. fromJson collects values in any key order and
 * builds Data only once the object closes. toJson writes the keys back in the order declared in
 * options.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

class PortfolioTutorialSection_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioTutorialSection.Data>() {
    /**
     * Indices 0 to 5 follow this order and drive the when branches in fromJson. Inserting a key in
     * the middle shifts every later index, so the branches must be renumbered with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header",
        "subheader",
        "backgroundColorLight",
        "backgroundColorDark",
        "deeplink",
        "mediaFileInfo",
    )

    /**
     * Although obtained with the header label, this single adapter reads and writes all five
     * string fields, so changing it affects every one of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "header",
    )

    /**
     * Types.newParameterizedType builds List<MediaFileInfo> at runtime because a Kotlin class
     * literal cannot carry the element type; the element adapter comes from the same Moshi
     * instance.
     */
    private val mediaFileInfoAdapter: JsonAdapter<List<PortfolioTutorialSection.MediaFileInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PortfolioTutorialSection.MediaFileInfo::class.java,
            ),
            emptySet(),
            "mediaFileInfo",
        )

    /**
     * A string given as JSON null, such as "deeplink": null, throws unexpectedNull at that key. An
     * absent key throws missingProperty only after the loop ends, so all six keys must be present
     * and non-null. Duplicate keys overwrite, so the last occurrence wins, and input that is not
     * an object fails at beginObject.
     */
    override fun fromJson(reader: JsonReader): PortfolioTutorialSection.Data? {
        reader.beginObject()
        var header: String? = null
        var subheader: String? = null
        var backgroundColorLight: String? = null
        var backgroundColorDark: String? = null
        var deeplink: String? = null
        var mediaFileInfo: List<PortfolioTutorialSection.MediaFileInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "header_",
                        "header",
                        reader,
                    )
                }
                1 -> {
                    subheader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subheader",
                        "subheader",
                        reader,
                    )
                }
                2 -> {
                    backgroundColorLight = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "backgroundColorLight",
                            "backgroundColorLight",
                            reader,
                        )
                }
                3 -> {
                    backgroundColorDark = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "backgroundColorDark",
                            "backgroundColorDark",
                            reader,
                        )
                }
                4 -> {
                    deeplink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deeplink",
                        "deeplink",
                        reader,
                    )
                }
                // An empty array is accepted and yields an empty list; only a null array is
                // rejected here.
                5 -> {
                    mediaFileInfo = mediaFileInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mediaFileInfo", "mediaFileInfo", reader)
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor-argument order, so with both header and deeplink
        // absent, the error names header.
        return PortfolioTutorialSection.Data(
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            subheader = subheader ?: throw Util.missingProperty(
                "subheader",
                "subheader",
                reader,
            ),
            backgroundColorLight = backgroundColorLight
                ?: throw Util.missingProperty(
                    "backgroundColorLight",
                    "backgroundColorLight",
                    reader,
                ),
            backgroundColorDark = backgroundColorDark
                ?: throw Util.missingProperty(
                    "backgroundColorDark",
                    "backgroundColorDark",
                    reader,
                ),
            deeplink = deeplink ?: throw Util.missingProperty(
                "deeplink",
                "deeplink",
                reader,
            ),
            mediaFileInfo = mediaFileInfo
                ?: throw Util.missingProperty("mediaFileInfo", "mediaFileInfo", reader),
        )
    }

    /**
     * Output always carries all six keys in options order, so a Data read from input with extra
     * keys loses them on the way back.
     */
    override fun toJson(writer: JsonWriter, value_: PortfolioTutorialSection.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null Data is rejected above rather than written as JSON null; nullable use needs
        // nullSafe().
        writer.beginObject()
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)

        writer.name("subheader")
        stringAdapter.toJson(writer, value_.subheader)

        writer.name("backgroundColorLight")
        stringAdapter.toJson(writer, value_.backgroundColorLight)

        writer.name("backgroundColorDark")
        stringAdapter.toJson(writer, value_.backgroundColorDark)

        writer.name("deeplink")
        stringAdapter.toJson(writer, value_.deeplink)

        writer.name("mediaFileInfo")
        mediaFileInfoAdapter.toJson(writer, value_.mediaFileInfo)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(
        51,
        "GeneratedJsonAdapter(PortfolioTutorialSection.Data)",
    )
}
