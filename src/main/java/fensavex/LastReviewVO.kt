/*
 * Data for a latest-review card: label, date, body, background image, link and an optional
 * provider.
 */
package fensavex

import feed.vo.ProviderVO
import feed.vo.TextVO

data class LastReviewVO(
    val publicationId: String,
    val label: TextVO,
    val date: TextVO,
    val body: TextVO,
    val backgroundImageUrl: String,
    val reviewLink: String,
    val provider: ProviderVO?
)
