/*
 * Parses and writes the Banner preview item as a JSON object with eight required keys. Four
 * adapters come from Moshi at construction: an Int adapter, a String adapter shared by the five
 * text fields, a List<MediaFileInfo> adapter and a Boolean adapter. fromJson reads the object in
 * one pass and rejects an explicit null as soon as it appears. After endObject it throws for the
 * first required key, in argument order, that never appeared. toJson writes the eight keys in the
 * order declared in options.
 */
package inv.feature.tutorials.impl.data.model.response.topic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import java.io.IOException
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TopicContentPreview_BannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopicContentPreview.Banner>() {
    /**
     * Index i here selects branch i in fromJson; for example, mediaFileInfo is 2 and isClosable is
     * 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentId", "header", "mediaFileInfo", "subheader",
        "backgroundColorLight", "backgroundColorDark", "deeplinkAndroid",
        "isClosable",
    )
    /**
     * Int::class.java is Kotlin's primitive int type, so Moshi hands back its int adapter.
     */
    private val contentIdAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "contentId",
    )
    /**
     * The adapter is fetched under the label header, but it also reads and writes subheader, both
     * colours and deeplinkAndroid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "header",
    )
    /**
     * The parameterized type tells Moshi the element class, so MediaFileInfo's own adapter handles
     * each element.
     */
    private val mediaFileInfoAdapter: JsonAdapter<List<MediaFileInfo>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MediaFileInfo::class.java,
        ),
        emptySet(),
        "mediaFileInfo",
    )
    /**
     * This uses the primitive Boolean, unlike Lesson's isFinished adapter, because isClosable is
     * required.
     */
    private val isClosableAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isClosable",
    )

    /**
     * Returns a fixed label naming TopicContentPreview.Banner; 48 is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("TopicContentPreview.Banner").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TopicContentPreview.Banner {
        // All eight locals start as null, meaning not read yet. If a key appears twice, the later
        // value overwrites the earlier one.
        var contentId: Int? = null
        var header: String? = null
        var mediaFileInfo: List<MediaFileInfo>? = null
        var subheader: String? = null
        var backgroundColorLight: String? = null
        var backgroundColorDark: String? = null
        var deeplinkAndroid: String? = null
        var isClosable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An extra key such as "title" is not in options, so it yields -1 and is
                    // discarded together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentId = (contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentId",
                        "contentId",
                        reader
                    ))
                }

                1 -> {
                    header = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "header_", "header", reader
                    ))
                }

                2 -> {
                    // Unlike in TopicBody, mediaFileInfo is required here: a JSON null throws,
                    // though an empty array [] is accepted.
                    mediaFileInfo = (mediaFileInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mediaFileInfo",
                        "mediaFileInfo",
                        reader
                    ))
                }

                3 -> {
                    subheader = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subheader",
                        "subheader",
                        reader
                    ))
                }

                4 -> {
                    backgroundColorLight = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundColorLight",
                        "backgroundColorLight",
                        reader
                    ))
                }

                5 -> {
                    backgroundColorDark = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundColorDark",
                        "backgroundColorDark",
                        reader
                    ))
                }

                6 -> {
                    deeplinkAndroid = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deeplinkAndroid",
                        "deeplinkAndroid",
                        reader
                    ))
                }

                7 -> {
                    isClosable = (isClosableAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isClosable",
                        "isClosable",
                        reader
                    ))
                }
            }
        }
        reader.endObject()
        // Arguments are checked in written order, so a body missing both header and isClosable
        // reports header.
        return TopicContentPreview.Banner(
            contentId = contentId ?: throw Util.missingProperty(
                "contentId",
                "contentId",
                reader
            ),
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            mediaFileInfo = mediaFileInfo ?: throw Util.missingProperty(
                "mediaFileInfo",
                "mediaFileInfo",
                reader
            ),
            subheader = subheader ?: throw Util.missingProperty(
                "subheader",
                "subheader",
                reader
            ),
            backgroundColorLight = backgroundColorLight
                ?: throw Util.missingProperty("backgroundColorLight", "backgroundColorLight", reader),
            backgroundColorDark = backgroundColorDark
                ?: throw Util.missingProperty("backgroundColorDark", "backgroundColorDark", reader),
            deeplinkAndroid = deeplinkAndroid
                ?: throw Util.missingProperty("deeplinkAndroid", "deeplinkAndroid", reader),
            isClosable = isClosable
                ?: throw Util.missingProperty("isClosable", "isClosable", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TopicContentPreview.Banner?) {
        // A null Banner is rejected unless the caller wraps the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // with(writer) makes this the writer for both name() and each adapter call.
        with(writer) {
            name("contentId")
            contentIdAdapter.toJson(this, value.contentId)
            name("header")
            stringAdapter.toJson(this, value.header)
            name("mediaFileInfo")
            // mediaFileInfo is non-null on Banner, so this always writes an array, possibly [].
            mediaFileInfoAdapter.toJson(this, value.mediaFileInfo)
            name("subheader")
            stringAdapter.toJson(this, value.subheader)
            name("backgroundColorLight")
            stringAdapter.toJson(this, value.backgroundColorLight)
            name("backgroundColorDark")
            stringAdapter.toJson(this, value.backgroundColorDark)
            name("deeplinkAndroid")
            stringAdapter.toJson(this, value.deeplinkAndroid)
            name("isClosable")
            // Writes a literal JSON true or false.
            isClosableAdapter.toJson(this, value.isClosable)
        }
        writer.endObject()
    }
}
