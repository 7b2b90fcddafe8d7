/*
 * Holds a document's title together with its link as one immutable value.
 */
package app.model

data class DocInfo(
    val title: String,
    val link: String,
)
