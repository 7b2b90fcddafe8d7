package extras

/** DomainModule under the name that the first commit's imports give it. */
typealias ExtrasModule = app.di13.DomainModule
