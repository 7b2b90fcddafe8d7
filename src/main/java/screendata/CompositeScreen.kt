package screendata

/** CompositeScreen under the name that the first commit's imports give it. */
typealias CompositeScreen = composite.CompositeScreen
