/*
 * One shared CellsState instance that carries no data of its own.
 */
package app.raldanex.state

object NoOpIconProvider : CellsState {
}
