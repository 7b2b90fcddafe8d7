/*
 * Immutable product-cell data: an identifier, three texts, an optional DisplayText, a link and a
 * logo URL, with Poko equality.
 */
package feed.vo

import app.display.DisplayText
import dev.drewhamilton.poko.Poko

@Poko class FeedProductCellVO(
    val isin: String,
    val title: TextVO,
    val subtitle: TextVO,
    val info: TextVO,
    val additionalInfo: DisplayText?,
    val link: String,
    val logoUrl: String
)
