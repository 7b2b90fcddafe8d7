package dispatchers

/** DispatcherProvider under the name that the first commit's imports give it. */
typealias DispatcherProvider = app.coroutines.DispatcherProvider
