package obbeBex

/**
 * The start value of the detail's non-agreement events, so that a combine over them can emit
 * before the socket does.
 */
object RefreshEvent : DetailEvent
