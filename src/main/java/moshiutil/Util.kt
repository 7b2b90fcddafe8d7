package moshiutil

/** Util under the name that the first commit's imports give it. */
typealias Util = com.squareup.moshi.internal.Util
