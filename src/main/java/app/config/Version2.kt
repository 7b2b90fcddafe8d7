/*
 * Models a three-part numeric version that parses from dotted text, orders by major, then minor,
 * then patch, and prints back as "major.minor.patch". Equality and hashing use the same three
 * numbers, so they agree with compareTo.
 */
package app.config

public class Version2(
    public val major: Int,
    public val minor: Int,
    public val patch: Int,
) : Comparable<Version2> {
    /**
     * Accepts two or three dot-separated integer parts, and a missing patch becomes 0, so "1.2"
     * gives 1.2.0. Any other count, or a part that is not an integer (such as "3-beta" in
     * "1.2.3-beta"), ends in IllegalArgumentException carrying the input.
     */
    internal object Parser {
        fun parse(input: String): Version2 {
            val parts = input.split(".")
            try {
                return when (parts.size) {
                    2 -> Version2(
                        major = parts[0].toInt(),
                        minor = parts[1].toInt(),
                        patch = 0,
                    )

                    3 -> Version2(
                        major = parts[0].toInt(),
                        minor = parts[1].toInt(),
                        patch = parts[2].toInt(),
                    )

                    else -> {
                        throw IllegalArgumentException("Version parsing failed: wrong version ($input)")
                    }
                }
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("Version parsing failed: wrong version ($input)")
            }
        }
    }

    companion object {
        /** 0.0.0: the update manager takes a latest version equal to it as no lag at all. */
        val EMPTY: Version2 = Version2(0, 0, 0)
    }

    /**
     * Patch is compared only when major and minor are equal. For example, 1.2.3 against 1.3.0
     * returns -1 at the minor step.
     */
    override fun compareTo(other: Version2): Int {
        return when {
            major > other.major -> 1
            major < other.major -> -1
            minor > other.minor -> 1
            minor < other.minor -> -1
            else -> patch.compareTo(other.patch)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version2) return false

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false

        return true
    }

    /**
     * For 1.2.3 this gives (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }
}
