/*
 * Wraps child markers as one marker whose equality, hash and text follow the child list.
 */
package app.component

class Box(val children: List<Marker>) : Marker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Box) return false

        // List equality compares element by element, so order counts.
        if (children != other.children) return false

        return true
    }

    override fun hashCode(): Int {
        return children.hashCode()
    }

    override fun toString(): String {
        return "Box(children=${children})"
    }

}
