package x41

/** CompositeContainer under the name that the first commit's imports give it. */
typealias CompositeContainer<T> = composite.CompositeContainer<T>
