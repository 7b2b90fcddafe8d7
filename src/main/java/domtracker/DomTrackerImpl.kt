package domtracker

/** DomTrackerImpl under the name that the first commit's imports give it. */
typealias DomTrackerImpl = tracking.DomTrackerImpl
