package filepath

/** Buffer under the name that the first commit's imports give it. */
typealias Buffer = okio.Buffer
