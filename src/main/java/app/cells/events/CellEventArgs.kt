package app.cells.events

/**
 * The parameters an item sent with an event, read as a list.
 */
class CellEventArgs(payloads: List<Any?>) : List<Any?> by payloads
