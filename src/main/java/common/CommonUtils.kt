package common

/** CommonUtils2 under the name that the first commit's imports give it. */
typealias CommonUtils = unnamed.CommonUtils2
