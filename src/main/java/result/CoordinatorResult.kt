package result

/** CoordinatorResult under the name that the first commit's imports give it. */
typealias CoordinatorResult = coordinator.model.CoordinatorResult
