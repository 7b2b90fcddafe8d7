/*
 * Publication block combining its metadata with a list of views.
 */
package publication

data class PublicationBlock(
    val blockMetadata: PublicationBlockMetadata,
    val views: List<PublicationView>,
)
