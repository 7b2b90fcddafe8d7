package domtracker

/** DomTracker under the name that the first commit's imports give it. */
typealias DomTracker = tracking.DomTracker
