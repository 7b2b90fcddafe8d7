package http

/** Request under the name that the first commit's imports give it. */
typealias Request = okhttp3.Request
