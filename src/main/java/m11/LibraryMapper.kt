package m11

/** LibraryMapper under the name that the first commit's imports give it. */
typealias LibraryMapper = mapper.LibraryMapper
