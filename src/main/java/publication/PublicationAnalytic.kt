/*
 * Publication bundling metadata, content and nullable additional metadata fields.
 */
package publication

data class PublicationAnalytic(
    val metadata: PublicationMetaData,
    val content: PublicationContent,
    val additionalMetadataFields: AdditionalMetadataFields?,
)
