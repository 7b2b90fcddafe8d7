package app.raldanex.state

/**
 * A one-off event of a cells screen, such as OpenDeeplink or ShowBottomSheet.
 */
interface CellsState
