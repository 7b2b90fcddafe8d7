package network

/** Response under the name that the first commit's imports give it. */
typealias Response = okhttp3.Response
