/*
 * One campaign item: optional preview and end date, plus open, read and reaction flags.
 */
package promobanner

data class Item(
    val campaignId: Int,
    val templateId: Int,
    val preview: Preview?,
    val utm: String?,
    val hasDoc: Boolean,
    val isOpened: Boolean,
    val isRead: Boolean,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val endDate: String?,
)
