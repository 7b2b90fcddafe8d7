package app.shimmer

/** The content of a shimmerable slot: a text or image segment. */
internal typealias ShimmerableContent = shimmer.Fill
