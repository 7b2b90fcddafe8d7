package l51

/** CoordinatorLibrary under the name that the first commit's imports give it. */
typealias StorageModule = library.CoordinatorLibrary
