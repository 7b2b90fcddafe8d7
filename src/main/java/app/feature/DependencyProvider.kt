package app.feature

/**
 * A screen of its own over the tabs: a scope fragment (its modules as every
 * app.dependency.DependencyProvider gives them) while whose view shows the host hides the bottom
 * navigation (FragmentInsetsListener).
 */
interface DependencyProvider : app.dependency.DependencyProvider
