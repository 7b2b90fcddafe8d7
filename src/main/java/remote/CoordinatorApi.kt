package remote

/** CoordinatorApi under the name that the first commit's imports give it. */
internal typealias CoordinatorApi = app.coordinator2.CoordinatorApi
