package feature

/** DependencyProvider under the name that the first commit's imports give it. */
typealias Feature = app.dependency.DependencyProvider
