/*
 * Groups instrument chapter metadata with that chapter's ordered list of instrument blocks.
 */
package app.selection

data class InstrumentContent(
    val chapterMetadata: SelectionInstrumentChapterMetadata,
    val blocks: List<InstrumentBlock>
)
