/*
 * Detail item holding a list of author names as plain strings.
 */
package indicators

data class IndicatorsAuthorsViewState(
    val authors: List<String>,
) : DetailItem
