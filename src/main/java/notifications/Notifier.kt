package notifications

/** LoadingTracker under the name that the first commit's imports give it. */
typealias Notifier = loading.LoadingTracker
