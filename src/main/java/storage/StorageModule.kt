package storage

/** ServiceModule under the name that the first commit's imports give it. */
typealias StorageModule = app.di.modules4.ServiceModule
