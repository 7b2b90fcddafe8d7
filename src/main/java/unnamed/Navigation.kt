package unnamed

/** Navigation under the name that the first commit's imports give it. */
typealias Navigation = androidx.navigation.Navigation
