package u11

/**
 * Argument-free holder that the tutorials library module binds as a factory. No caller in the
 * module reads a member of it.
 */
class LibraryState
