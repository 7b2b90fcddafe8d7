package response

/** CoordinatorNone under the name that the first commit's imports give it. */
typealias CoordinatorNone = coordinator.model.CoordinatorNone
