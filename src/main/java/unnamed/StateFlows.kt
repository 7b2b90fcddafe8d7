package unnamed

/** CommonUtils2 under the name that the first commit's imports give it. */
typealias StateFlows = unnamed.CommonUtils2
