package coordinator.model

/**
 * Result of loading the coordinator: CoordinatorInfo on success, CoordinatorError on failure.
 */
sealed class CoordinatorResult
