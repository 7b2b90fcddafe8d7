/*
 * Describes one feed filter by name, numeric id and whether it is a sector filter.
 */
package feed

data class FeedFilter(
        val name: String,
        val id: Int,
        val isSector: Boolean
) {
    // Hash order follows id, name, isSector
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // isSector adds 1 or 0; for example, id 2, name hash h and true give (2*31 + h)*31 + 1.
        result = 31 * result + (if (isSector) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FeedFilterVO(id=$id, name=$name, isSector=$isSector)"
    }
}
