package dispatchers

/** CoroutineDispatchers under the name that the first commit's imports give it. */
typealias CoroutineDispatchers = app.security2.CoroutineDispatchers
