/*
 * Screen title plus its ordered list of banners and card groups.
 */
package app.library

data class LibraryVO(
    val title: String,
    val contentList: List<GroupItem>,
)
