package util

/** CommonUtils under the name that the first commit's imports give it. */
typealias CommonUtils = com.google.firebase.crashlytics.internal.common.CommonUtils
