/*
 * Stacks child markers as one marker; equality and hash follow the child list, so the same
 * children in another order are unequal.
 */
package app.component

class VerticalColumn(val children: List<Marker>) : Marker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalColumn) return false

        if (children != other.children) return false

        return true
    }

    override fun hashCode(): Int {
        return children.hashCode()
    }

    override fun toString(): String {
        return "VerticalColumn(children=${children})"
    }
}
