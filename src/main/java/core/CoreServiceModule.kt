package core

/** ServiceModule under the name that the first commit's imports give it. */
typealias CoreServiceModule = app.di.modules4.ServiceModule
