package app.resources

/** ResourceProvider under the name that the first commit's imports give it. */
typealias ResourceProvider = provider.ResourceProvider
