package di.module2

/** ApplicationModule under the name that the first commit's imports give it. */
typealias KoinGoneModule3 = application.ApplicationModule
