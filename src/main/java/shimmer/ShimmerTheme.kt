package shimmer

/** ShimmerTheme under the name that the first commit's imports give it. */
typealias ShimmerTheme = app.shimmer.ShimmerTheme
