package o11

/** LibraryFetcherImpl under the name that the first commit's imports give it. */
typealias LibraryFetcherImpl = fetch.LibraryFetcherImpl
