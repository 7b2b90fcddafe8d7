/*
 * Moshi models for the static content of a selection, where each instrument carries its main type,
 * a content chapter split into blocks of formatted views, and identifying data. The generated
 * adapters reject a missing or null value for any non-null property, so a single such gap fails
 * parsing of the whole response.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetSelectionInstrumentStaticResponse(
    @Json(name = "selectionInstruments")
    val selectionInstruments: List<InstrumentStaticResponse>,
) {

    /**
     * Joins one instrument's main type, content chapter and identity; only the main type may be
     * null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class InstrumentStaticResponse(
        @Json(name = "instrumentMainType")
        val instrumentMainType: String?,
        @Json(name = "content")
        val content: Content,
        @Json(name = "instrument")
        val instrument: Instrument
    ) {

        /**
         * A chapter is its metadata plus an ordered list of blocks, each block with its own
         * metadata.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class Content(
            @Json(name = "chapterMetadata")
            val chapterMetadata: MetaData,
            @Json(name = "blocks")
            val blocks: List<Block>
        ) {

            @JsonClass(generateAdapter = true)
            @Keep
            data class Block(
                @Json(name = "blockMetadata")
                val blockMetadata: MetaData,
                @Json(name = "views")
                val views: List<View>
            )

            /**
             * Used by both chapters and blocks: id and type are required, while the title is
             * optional.
             */
            @JsonClass(generateAdapter = true)
            @Keep
            data class MetaData(
                @Json(name = "id")
                val id: String,
                @Json(name = "type")
                val type: String,
                @Json(name = "title")
                val title: Title?
            )

            /**
             * Text with a nullable format label, where the content itself is required.
             */
            @JsonClass(generateAdapter = true)
            @Keep
            data class Title(
                @Json(name = "contentFormat")
                val contentFormat: String?,
                @Json(name = "content")
                val content: String
            )

            /**
             * Same shape as Title: the content is required and its format may be null.
             */
            @JsonClass(generateAdapter = true)
            @Keep
            data class View(
                @Json(name = "contentFormat")
                val contentFormat: String?,
                @Json(name = "content")
                val content: String
            )
        }

        /**
         * Only surveyCode has a default, so a missing key gives null instead of a parse error.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class Instrument(
            @Json(name = "ticker")
            val ticker: String,
            @Json(name = "classcode")
            val classCode: String,
            @Json(name = "isin")
            val isin: String,
            @Json(name = "logoUrl")
            val logoUrl: String,
            @Json(name = "instrumentName")
            val instrumentName: String,
            @Json(name = "isQualified")
            val isQualified: Boolean,
            @Json(name = "surveyCode")
            val surveyCode: String? = null
        )
    }
}
