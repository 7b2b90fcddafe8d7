/*
 * Wraps a map of named, possibly null entries and bases equality, hashing and text output on that
 * map alone. Iteration yields key-value pairs in the map's own order, taken from a copied list.
 * ParametersBuilder starts from either an empty insertion-ordered map or a mutable copy of an
 * existing Parameters. ParametersEntry pairs a stored value with an optional memory cache key.
 */
package request

class Parameters(val entries: Map<String, ParametersEntry?>) :
    Iterable<Pair<String, Parameters.ParametersEntry?>> {

    constructor() : this(emptyMap())

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is Parameters && entries == other.entries) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    /**
     * Entries are copied into a fresh list first, so the returned iterator walks the map as it
     * stood at this call.
     */
    override fun iterator(): Iterator<Pair<String, ParametersEntry?>> {
        val destination: MutableCollection<Pair<String, ParametersEntry?>> =
            ArrayList(entries.size)
        for ((key, value) in entries) {
            destination.add(Pair(key, value))
        }
        return destination.iterator()
    }

    override fun toString(): String = "Parameters(entries=" + entries + ')'

    class ParametersBuilder {
        val entries: MutableMap<String, ParametersEntry?>

        constructor() {
            entries = LinkedHashMap()
        }

        /**
         * toMutableMap makes a copy, so edits through this builder leave the source Parameters
         * unchanged.
         */
        constructor(parameters: Parameters) {
            entries = parameters.entries.toMutableMap()
        }
    }

    class ParametersEntry(value: Double?, val memoryCacheKey: String?) {
        val value: Any? = value

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is ParametersEntry && value == other.value
                && memoryCacheKey == other.memoryCacheKey
            ) {
                return true
            }
            return false
        }

        /**
         * Null fields hash as 0; for example, null value and null key give 0 * 31 + 0 = 0.
         */
        override fun hashCode(): Int {
            return (value?.hashCode() ?: 0) * 31 + (memoryCacheKey?.hashCode() ?: 0)
        }

        override fun toString(): String =
            "Entry(value=" + value + ", memoryCacheKey=" + memoryCacheKey + ')'
    }

    companion object {
        /**
         * This one instance is shared, and it equals any other Parameters that has no entries.
         */
        val EMPTY: Parameters = Parameters()
    }
}
