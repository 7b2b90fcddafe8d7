/*
 * Holds a table as a header row of strings plus content rows; row lengths are not checked.
 */
package feed.vo

import dev.drewhamilton.poko.Poko

@Poko class TableVO(
    val titleRow: List<String>,
    val contentRows: List<List<String>>
)
