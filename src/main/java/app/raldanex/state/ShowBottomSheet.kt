/*
 * Wraps a dialog key string as a CellsState value.
 */
package app.raldanex.state

data class ShowBottomSheet(val dialogKey: String) : CellsState
