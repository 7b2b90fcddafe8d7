package connection

/** Call under the name that the first commit's imports give it. */
typealias Call = okhttp3.Call
