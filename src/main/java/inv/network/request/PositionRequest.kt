/*
 * Wraps a list of account ids that is empty by default, and the property keeps its snake_case
 * name.
 */
package inv.network.request

data class PositionRequest(
    val account_ids: List<String> = emptyList()
)
