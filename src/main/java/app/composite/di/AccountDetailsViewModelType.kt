package app.composite.di

/**
 * Qualifier type of the composite library's own Moshi and Retrofit (the composite JSON adapters
 * and the API factory built on them), as opposed to the network library's unqualified ones.
 */
interface AccountDetailsViewModelType
