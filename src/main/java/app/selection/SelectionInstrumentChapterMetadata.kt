/*
 * Groups a chapter's id, type, optional instrument title and securities.
 */
package app.selection

data class SelectionInstrumentChapterMetadata(
    val id: String,
    val type: String,
    val title: InstrumentTitle?,
    val securities: Securities
)
