/*
 * Immutable banner content: text fields, an image string and an optional list of periods.
 */
package ipo.model

data class IpoDetailOfertaBanner(
    val title: String,
    val subTitle: String,
    val image: String,
    val name: String,
    val description: String,
    val periods: List<String>?
)
