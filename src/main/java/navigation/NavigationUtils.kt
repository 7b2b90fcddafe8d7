package navigation

/** CommonUtils2 under the name that the first commit's imports give it. */
typealias NavigationUtils = unnamed.CommonUtils2
