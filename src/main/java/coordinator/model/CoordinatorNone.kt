package coordinator.model

/**
 * Variant of CoordinatorResult when the coordinator could not be reached (no network, or the
 * server answered 500 or 503): the stored data stays the fallback.
 */
object CoordinatorNone : CoordinatorResult()
