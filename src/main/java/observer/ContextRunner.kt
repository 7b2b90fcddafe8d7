package observer

/** Fill2 under the name that the first commit's imports give it. */
typealias ContextRunner = observer.Fill2
