/*
 * A major.minor.patch version parsed from text and ordered numerically field by field. ZERO stands
 * for unparsable input, and FUTURE sits at the top.
 */
package app.version

import java.util.regex.Pattern

data class Version(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<Version> {

    companion object {
        val VERSION_PATTERN: Pattern = Pattern.compile("^(?<major>\\d+)\\.?(?<minor>\\d+)?\\.?(?<patch>\\d+)?\\D*(?<build>\\d+)?.*")
        val ZERO = Version(0, 0, 0)
        val FUTURE = Version(Int.MAX_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
    }

    override fun compareTo(other: Version): Int {
        if (this.major != other.major) {
            return this.major compareTo other.major
        }
        if (this.minor != other.minor) {
            return this.minor compareTo other.minor
        }
        if (this.patch != other.patch) {
            return this.patch compareTo other.patch
        }

        return 0
    }

    object Parser {

        fun parse(value: String): Version {
            // Any string containing future yields FUTURE, whose fields are all Int.MAX_VALUE, so
            // it compares at least equal to every version.
            if (value.contains("future")) return FUTURE

            val matcher = VERSION_PATTERN.matcher(value)

            // The pattern must match the whole string, or the result is ZERO. Missing minor or
            // patch parts default to 0, so 3.10 gives 3.10.0.
            if (!matcher.matches()) return ZERO

            return Version(
                matcher.group(1)?.toInt() ?: 0,
                matcher.group(2)?.toInt() ?: 0,
                matcher.group(3)?.toInt() ?: 0
            )
        }
    }
}
