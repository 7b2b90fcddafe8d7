/*
 * Pairs one character with a character set string and an optional flag.
 */
package notation

data class Notation(
    val character: Char,
    val characterSet: String,
    val isOptional: Boolean
)
