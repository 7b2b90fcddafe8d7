/*
 * Wraps an optional image URL as a marker; two instances with a null URL are equal and both hash
 * to 0.
 */
package app.component

class Image2(val url: String?) : Marker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Image2) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Image(url=${url})"
    }

}
