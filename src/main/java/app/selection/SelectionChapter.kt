/*
 * Groups chapter metadata with the chapter's ordered list of selection blocks.
 */
package app.selection

data class SelectionChapter(
    val metadata: SelectionChapterMetadata,
    val blocks: List<SelectionBlock>
)
