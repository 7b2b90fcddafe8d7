/*
 * Holds one chapter's metadata, its ordered content blocks and optional extra fields.
 */
package publication

data class PublicationChapter(
    val chapterMetadata: PublicationChapterMetadata,
    val blocks: List<PublicationBlock>,
    val additionalMetadataFields: AdditionalMetadataFields?,
)
