package progress

/** LoadingTracker under the name that the first commit's imports give it. */
typealias ProgressController = loading.LoadingTracker
