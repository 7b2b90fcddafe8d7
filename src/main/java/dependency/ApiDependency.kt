package dependency

/** ServiceModule under the name that the first commit's imports give it. */
typealias ApiDependency = app.di.modules4.ServiceModule
