/*
 * One news carousel entry: publication id, date, body text and a link.
 */
package fensavex

import feed.vo.TextVO

data class NewsCarouselItemVO(
    val publicationId: String,
    val date: TextVO,
    val body: TextVO,
    val newsUrl: String
)
