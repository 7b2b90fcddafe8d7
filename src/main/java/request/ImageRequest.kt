package request

/** ImageRequest under the name that the first commit's imports give it. */
typealias ImageRequest = coil.request.ImageRequest
