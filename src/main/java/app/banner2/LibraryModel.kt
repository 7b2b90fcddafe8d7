/*
 * Pairs a section title with its ordered list of banner groups.
 */
package app.banner2

data class LibraryModel(
    val title: String,
    val contentList: List<BannerGroup>,
)
