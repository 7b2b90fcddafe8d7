/*
 * Wraps a map from class to tag value, with equality, hashing and text taken from that map; EMPTY
 * is one shared empty instance.
 */
package request

class Tags(val tags: Map<Class<*>, Any?>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is Tags && tags == other.tags) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return tags.hashCode()
    }

    override fun toString(): String = "Tags(tags=" + tags + ')'

    companion object {
        val EMPTY: Tags = Tags(tags = emptyMap())
    }
}
