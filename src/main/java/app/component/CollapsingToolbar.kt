/*
 * Combines a header, a body and an optional bottom marker into one marker, compared and hashed
 * slot by slot.
 */
package app.component

class CollapsingToolbar(
    val header: Marker,
    val body: Marker,
    val bottom: Marker?
) : Marker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollapsingToolbar) return false

        if (header != other.header) return false
        if (body != other.body) return false
        if (bottom != other.bottom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + body.hashCode()
        // A null bottom adds 0; for example, header hash 1 and body hash 2 give 31*(31*1+2)+0 =
        // 1023.
        result = 31 * result + (bottom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CollapsingToolbarLayout(header=${header}, body=${body}, bottom=${bottom})"
    }
}
