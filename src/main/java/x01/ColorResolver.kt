package x01

/** ColorResolver under the name that the first commit's imports give it. */
typealias ColorResolver = viewmodel.ColorResolver
