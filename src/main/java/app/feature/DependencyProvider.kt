package app.feature

/**
 * A fragment that takes the whole window (a gallery, a document viewer): the host hides the bottom
 * navigation while it is shown.
 */
interface DependencyProvider
