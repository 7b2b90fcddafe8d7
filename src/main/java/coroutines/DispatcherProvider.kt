package coroutines

/** AppVersion under the name that the first commit's imports give it. */
typealias DispatcherProvider = app.version.AppVersion
