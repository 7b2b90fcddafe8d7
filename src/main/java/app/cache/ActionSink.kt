package app.cache

/** ActionSink under the name that the first commit's imports give it. */
typealias ActionSink<T> = cachesink.ActionSink<T>
