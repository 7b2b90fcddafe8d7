package contract

/** DependencyProvider under the name that the first commit's imports give it. */
typealias DependencyProvider = app.dependency.DependencyProvider
