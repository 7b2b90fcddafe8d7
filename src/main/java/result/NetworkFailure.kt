package result

/** CoordinatorNone under the name that the first commit's imports give it. */
typealias NetworkFailure = coordinator.model.CoordinatorNone
