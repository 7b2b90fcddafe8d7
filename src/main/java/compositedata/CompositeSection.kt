package compositedata

/** CompositeSection under the name that the first commit's imports give it. */
typealias CompositeSection = composite.CompositeSection
