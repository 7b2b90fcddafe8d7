/*
 * Holds a title and a description as a pair of strings.
 */
package ralverel.data

data class HintData(
    val title: String,
    val description: String,
)
