package app.welvelio.state

/**
 * A row of the ideas lists; the adapters tell rows apart by their class.
 */
interface AdapterItem
