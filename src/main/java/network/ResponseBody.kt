package network

/** ResponseBody under the name that the first commit's imports give it. */
typealias ResponseBody = okhttp3.ResponseBody
