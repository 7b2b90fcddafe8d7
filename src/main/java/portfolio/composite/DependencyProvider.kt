package portfolio.composite

/**
 * The dependencies the composite portfolio's response provider is handed: ComponentDependencies
 * carries the portfolio api, auth settings, preference store and screen info.
 */
interface DependencyProvider
