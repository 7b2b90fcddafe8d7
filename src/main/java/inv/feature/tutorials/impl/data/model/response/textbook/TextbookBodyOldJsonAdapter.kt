/*
 * Reads and writes TextbookBodyOld as a JSON object for Moshi. Child adapters are resolved once at
 * construction, known keys are gathered into nullable locals, unknown keys are skipped, and the
 * object is built after the closing brace. The four counters and contentPreview throw on a null or
 * absent value. The other five properties accept a JSON null or a missing key and end up null.
 * Writing emits all ten keys in declaration order.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ReplaceArrayOfWithLiteral", "UNCHECKED_CAST")
internal class TextbookBodyOldJsonAdapter(moshi: Moshi) :
    JsonAdapter<TextbookBodyOld>() {
    /**
     * Each name's position is the index its when branch matches, from 0 for totalLessons to 9 for
     * courses; the two lists must stay aligned.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "totalLessons", "finishedLessons", "totalTests", "finishedTests", "mediaFileInfo",
        "contentPreview", "banner", "sectionHeader", "sectionText", "courses"
    )

    /**
     * The four counters share this adapter, so they follow the same integer parsing rules.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalLessons")
    val mediaFileInfoAdapter: JsonAdapter<List<MediaFileInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MediaFileInfo::class.java
            ), emptySet(), "mediaFileInfo"
        )
    val contentPreviewAdapter: JsonAdapter<List<TextbookContentPreview>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TextbookContentPreview::class.java
            ), emptySet(), "contentPreview"
        )
    val bannerAdapter: JsonAdapter<TextbookTermBanner> =
        moshi.adapter(
            TextbookTermBanner::class.java,
            emptySet(), "banner"
        )
    /**
     * One string adapter serves both sectionHeader and sectionText.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sectionHeader")
    val courseSectionAdapter: JsonAdapter<TextbookCourseSection> =
        moshi.adapter(
            TextbookCourseSection::class.java,
            emptySet(), "courses"
        )

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): TextbookBodyOld {
        reader.beginObject()
        var totalLessons: Int? = null
        var finishedLessons: Int? = null
        var totalTests: Int? = null
        var finishedTests: Int? = null
        var mediaFileInfo: List<MediaFileInfo>? = null
        var contentPreview: List<TextbookContentPreview>? = null
        var banner: TextbookTermBanner? = null
        var sectionHeader: String? = null
        var sectionText: String? = null
        var courses: TextbookCourseSection? = null
        // Keys may arrive in any order, and a duplicate key replaces the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognized name is still pending after selectName, so both the name and
                    // its whole value, nested objects included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> totalLessons =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalLessons",
                        "totalLessons", reader
                    )

                1 -> finishedLessons =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "finishedLessons",
                        "finishedLessons", reader
                    )

                2 -> totalTests =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalTests",
                        "totalTests", reader
                    )

                3 -> finishedTests =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "finishedTests",
                        "finishedTests", reader
                    )

                // There is no null check here: a JSON null and a missing key both leave
                // mediaFileInfo null, which the constructor accepts.
                4 -> mediaFileInfo = mediaFileInfoAdapter.fromJson(reader)
                5 -> contentPreview =
                    contentPreviewAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentPreview",
                        "contentPreview", reader
                    )

                // banner, sectionHeader, sectionText and courses follow the same rule, so
                // {"sectionText": null} and an object without sectionText decode alike.
                6 -> banner = bannerAdapter.fromJson(reader)
                7 -> sectionHeader = stringAdapter.fromJson(reader)
                8 -> sectionText = stringAdapter.fromJson(reader)
                9 -> courses = courseSectionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only the five required properties are checked; for example, an object holding just the
        // four counters and an empty contentPreview array decodes with every other property null.
        return TextbookBodyOld(
            totalLessons = totalLessons ?: throw Util.missingProperty(
                "totalLessons",
                "totalLessons", reader
            ),
            finishedLessons = finishedLessons ?: throw Util.missingProperty(
                "finishedLessons",
                "finishedLessons", reader
            ),
            totalTests = totalTests ?: throw Util.missingProperty(
                "totalTests",
                "totalTests", reader
            ),
            finishedTests = finishedTests ?: throw Util.missingProperty(
                "finishedTests",
                "finishedTests", reader
            ),
            mediaFileInfo = mediaFileInfo,
            contentPreview = contentPreview ?: throw Util.missingProperty(
                "contentPreview",
                "contentPreview", reader
            ),
            banner = banner,
            sectionHeader = sectionHeader,
            sectionText = sectionText,
            courses = courses
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextbookBodyOld?) {
        // Null is refused at the top level, though the nullable properties inside are handed to
        // their adapters as null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalLessons")
        intAdapter.toJson(writer, value_.totalLessons)
        writer.name("finishedLessons")
        intAdapter.toJson(writer, value_.finishedLessons)
        writer.name("totalTests")
        intAdapter.toJson(writer, value_.totalTests)
        writer.name("finishedTests")
        intAdapter.toJson(writer, value_.finishedTests)
        writer.name("mediaFileInfo")
        // writer.name is called even when the value is null, and the writer decides what a null
        // value produces.
        mediaFileInfoAdapter.toJson(writer, value_.mediaFileInfo)
        writer.name("contentPreview")
        contentPreviewAdapter.toJson(writer, value_.contentPreview)
        writer.name("banner")
        bannerAdapter.toJson(writer, value_.banner)
        writer.name("sectionHeader")
        stringAdapter.toJson(writer, value_.sectionHeader)
        writer.name("sectionText")
        stringAdapter.toJson(writer, value_.sectionText)
        writer.name("courses")
        courseSectionAdapter.toJson(writer, value_.courses)
        writer.endObject()
    }

    /**
     * 37 is the length of the result: 21 for the prefix, 15 for TextbookBodyOld and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(TextbookBodyOld)") }
}
