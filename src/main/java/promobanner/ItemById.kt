/*
 * One campaign creative: required preview, optional document, and nullable like and dislike flags.
 */
package promobanner

import promo.model.StoryBase

data class ItemById(
    val campaignId: Int,
    val creativeId: Int,
    val preview: Preview,
    val document: StoryBase?,
    val isLiked: Boolean?,
    val isDisliked: Boolean?
)
