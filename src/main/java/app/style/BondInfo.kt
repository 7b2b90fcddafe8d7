package app.style

/**
 * Base type of the rows that a list adapter tells apart by their class (view states, markers and
 * styles held in one list); it holds no state of its own.
 */
abstract class BondInfo
