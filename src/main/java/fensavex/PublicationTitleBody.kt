/*
 * A publication header without body content: title, label with optional URL, views text and date,
 * with visibility flags for the title, label and views.
 */
package fensavex

import feed.vo.TextVO

data class PublicationTitleBody(
    val id: String,
    val title: TextVO,
    val titleIsVisible: Boolean,
    val label: TextVO,
    val labelUrl: String?,
    val labelIsVisible: Boolean,
    val views: TextVO,
    val viewsIsVisible: Boolean,
    val publicationDate: TextVO
)
