/*
 * Holds a publication's body as an ordered list of chapters.
 */
package publication

data class PublicationContent(
    val chapters: List<PublicationChapter>,
)
