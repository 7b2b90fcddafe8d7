package app.feature

/**
 * A fragment that sets the bottom navigation and the system bars itself: the host leaves both as
 * they are when its view is created.
 */
interface NavHidingFragment
