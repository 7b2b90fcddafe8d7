package o11

/** LibraryFetcher under the name that the first commit's imports give it. */
typealias LibraryFetcher = fetch.LibraryFetcher
