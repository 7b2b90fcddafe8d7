package analytics

/** EventSink under the name that the first commit's imports give it. */
typealias EventSink = tracking.EventSink
