package clientconfig

/** EventSink under the name that the first commit's imports give it. */
typealias ClientConfig = tracking.EventSink
