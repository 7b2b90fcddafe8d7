/*
 * Immutable pair of a document title and its link string.
 */
package account.model

data class DocInfo(
    val title: String,
    val link: String
)
