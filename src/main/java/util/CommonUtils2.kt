package util

/** CommonUtils2 under the name that the first commit's imports give it. */
typealias CommonUtils2 = unnamed.CommonUtils2
