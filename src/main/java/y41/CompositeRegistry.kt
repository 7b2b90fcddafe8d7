package y41

/** CompositeRegistry under the name that the first commit's imports give it. */
typealias CompositeRegistry = plugin.CompositeRegistry
