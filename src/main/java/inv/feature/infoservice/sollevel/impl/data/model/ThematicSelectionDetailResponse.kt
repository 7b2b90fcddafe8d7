/*
 * Describes the JSON shape of a thematic selection detail as nested Moshi data classes: the
 * selection's own fields, a list of instruments, and content holding analysts and one chapter
 * whose blocks each carry metadata and formatted views. Every property is nullable, so a missing
 * or null key gives null rather than a parse failure, and callers must check for null at each
 * level.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
data class ThematicSelectionDetailResponse(
    @Json(name = "selectionBusinessId") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "brand") val brand: String?,
    @Json(name = "backgroundImageUrl") val backgroundImageUrl: String?,
    @Json(name = "publishedAt") val publishedAt: String?,
    @Json(name = "updatedAt") val updatedAt: String?,
    @Json(name = "content") val content: Content?,
    @Json(name = "instruments") val instruments: List<SolleVelInstrumentResponse>?,
) {
    companion object

    @Keep
    @JsonClass(generateAdapter = false)
    data class Content(
        @Json(name = "analysts") val analysts: List<SolleVelAnalystResponse>?,
        @Json(name = "chapter") val chapter: Chapter?,
    ) {
        companion object

        @Keep
        @JsonClass(generateAdapter = false)
        data class Chapter(
            @Json(name = "chapterMetadata") val metadata: ChapterMetadata?,
            @Json(name = "blocks") val blocks: List<Block>?,
        ) {
            companion object

            @Keep
            @JsonClass(generateAdapter = false)
            data class ChapterMetadata(
                @Json(name = "id") val id: String?,
                @Json(name = "type") val type: String?,
                @Json(name = "title") val title: FormattedContentResponse?,
            ) {
                companion object
            }

            @Keep
            @JsonClass(generateAdapter = false)
            data class Block(
                @Json(name = "blockMetadata") val metadata: BlockMetadata?,
                @Json(name = "views") val views: List<FormattedContentResponse>?,
            ) {
                companion object

                @Keep
                @JsonClass(generateAdapter = false)
                data class BlockMetadata(
                    @Json(name = "id") val id: String?,
                    @Json(name = "type") val type: String?,
                    @Json(name = "instruments") val instruments: List<String>?,
                    @Json(name = "title") val title: FormattedContentResponse?,
                ) {
                    companion object
                }
            }
        }
    }
}
