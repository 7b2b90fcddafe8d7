/*
 * Describes a Fill2 that paints with an image loaded from a URL.
 */
package promo.model

data class ImageFill(
    val url: String
) : Fill2
