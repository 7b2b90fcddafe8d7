package app.wrappers

// Equality, hash code and text are all taken from the wrapped key.
class ValueWrapper(value: Key2) {

    private val key2: KeyProvider = value

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return when {
            other !is ValueWrapper -> false
            this === other -> true
            // Distinct wrappers match when their key() strings are equal, which keeps equals
            // consistent with hashCode.
            key2.key() == other.key2.key() -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        return key2.key().hashCode()
    }

    override fun toString(): String {
        return key2.key()
    }
}
